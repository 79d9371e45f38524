// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer): the real view renders
// through native pdfium, which does not run on the JVM.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * A PDF view that takes the document and the page to open on, and draws nothing.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator();
    }

    /** The options of one document; with nothing to render, load() has nothing to hand on. */
    public class Configurator {

        private Configurator() {
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public void load() {
        }
    }
}
