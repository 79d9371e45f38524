/*
 * Shows a PDF whose address arrives in the "pdfUrl" extra, after write-external-storage permission
 * is granted. With permission it reuses a file of the derived name in the PDF folder on external
 * storage, or downloads it to that path first and then renders it. Without permission it asks,
 * possibly after a rationale dialog, and onRequestPermissionsResult either loads the file or shows
 * a warning whose only button closes the screen.
 */
package com.valvavan.dxresident.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.valvavan.dxresident.R;
import com.valvavan.dxresident.base.BaseRxLifeActivity;
import com.valvavan.dxresident.network.DownLoadUtils;
import com.valvavan.dxresident.network.DownloadListener;

import java.io.File;

public class PdfViewActivity extends BaseRxLifeActivity {
    private String url;
    private String fileName;
    private String filePath;
    private File pdfFile;
    private PDFView pdfView;
    private ProgressBar progressBar;
    /**
     * Matched in onRequestPermissionsResult; results for any other code go to the superclass.
     */
    private int REQUEST_STORAGE_PERMISSION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_activity_layout);
        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progress_bar);
        url = getIntent().getStringExtra("pdfUrl");
        // The "pdfUrl" extra must be present. The name is the text after the last slash plus
        // ".pdf", so ".../files/report" gives "report.pdf"; a URL with no slash uses the whole
        // string, since lastIndexOf returns -1.
        fileName = url.substring(url.lastIndexOf('/') + 1) + ".pdf";
        if (ContextCompat.checkSelfPermission(PdfViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            getPdfFromLocalOrOnline();
        }

    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The rationale is shown when the system reports one is due; OK requests the
            // permission again, while Cancel only shows a toast and loads nothing.
            showConfirmationDialog();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        }
    }

    private void showConfirmationDialog() {
        new AlertDialog.Builder(PdfViewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage("查看PDF文档需要存储卡读写权限")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(PdfViewActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                REQUEST_STORAGE_PERMISSION);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PdfViewActivity.this, "未获取到存储卡读写权限", Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Loading needs exactly one result and it must be a grant; a denial or an empty result
            // array shows the warning instead.
            if (grantResults.length == 1 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED) {
                getPdfFromLocalOrOnline();
            } else {
                showWarningDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void showWarningDialog() {
        // The only button finishes the activity, so refusing permission closes the viewer.
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("警告！")
                .setMessage("请前往设置->应用->健康东乡->权限中打开读写存储权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }


    private void getPdfFromLocalOrOnline() {
        // An existing file with the derived name is reused without contacting the server, so two
        // URLs ending in the same segment share one file.
        filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "PDF/";
        pdfFile = new File(filePath + fileName);
        if (pdfFile.exists()) {
            loadPdfFromLocal();
        } else {
            startDownloadFromOnline();
        }
    }

    private void loadPdfFromLocal() {
        // Renders from the first page, index 0.
        pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .load();
    }

    private void startDownloadFromOnline() {
        // The download target is the same path pdfFile points at, which lets onFinish call
        // loadPdfFromLocal without using localPath.
        DownLoadUtils downLoadUtils = new DownLoadUtils.Builder()
                .url(url)
                .downLoadPath(filePath + fileName)
                .build();
        downLoadUtils.download(new DownloadListener() {
            @Override
            public void onStart() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int currentLength) {
                // currentLength goes to the progress bar unchanged.
                progressBar.setProgress(currentLength);
            }

            @Override
            public void onFinish(String localPath) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PdfViewActivity.this, "下载完成，开始读取pdf文件", Toast.LENGTH_LONG).show();
                loadPdfFromLocal();
            }

            @Override
            public void onFail(String errorInfo) {
                progressBar.setVisibility(View.GONE);
                // On failure the error text is shown and no retry is made; the viewer stays empty.
                Toast.makeText(PdfViewActivity.this, errorInfo, Toast.LENGTH_LONG).show();
            }
        });
    }
}
