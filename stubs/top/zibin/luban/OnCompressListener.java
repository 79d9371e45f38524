// Stand-in for Luban's top.zibin.luban.OnCompressListener (the 1.0.x API; Luban is served by no registry).
package top.zibin.luban;

import java.io.File;

/**
 * Told, on the main thread, how one compression goes.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
