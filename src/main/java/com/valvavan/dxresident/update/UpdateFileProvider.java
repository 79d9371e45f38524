package com.valvavan.dxresident.update;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider of UpdateService's own authority (".dxfileprovider"): a second provider needs a
 * class of its own, as an app may declare each component once.
 */
public class UpdateFileProvider extends FileProvider {
}
