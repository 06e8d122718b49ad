/*
 * Full-screen viewer for one image. onCreate reads the path from the launching intent, then
 * findView loads it into a Fresco SimpleDraweeView through UriUtil.getUri and finishes the
 * activity when the image is tapped.
 */
package com.yb.gxjcy.activity;

import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.imageutil.UriUtil;

/**
 * 查看大图，点击关闭
 */
public class ShowBigImageActivity extends BaseActivity {
    SimpleDraweeView showbigimage_image;
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbigimage);
        // The path defaults to an empty string when the extra is missing. setContentView must run
        // first so findView can locate the image view.
        path = getIntent().getExtras().getString(MString.PATH, "");
        findView();
    }

    @Override
    protected void findView() {
        showbigimage_image = (SimpleDraweeView) findViewById(R.id.showbigimage_image);
        showbigimage_image.setImageURI(UriUtil.getUri(path));
        showbigimage_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        super.findView();
    }
}
