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

    private File mFile;
    private int mDefaultPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Collects the options of one document; load() hands them to the view. */
    public class Configurator {

        private final File mConfiguredFile;
        private int mConfiguredPage;

        private Configurator(File file) {
            mConfiguredFile = file;
        }

        public Configurator defaultPage(int page) {
            mConfiguredPage = page;
            return this;
        }

        public void load() {
            mFile = mConfiguredFile;
            mDefaultPage = mConfiguredPage;
        }
    }
}
