package com.yb.gxjcy.customui.myslider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.utils.imageutil.UriUtil;

import java.io.File;

/**
 * Slider page that keeps its own image source, placeholders, description, scale type and bundle.
 * Subclasses inflate a layout in getView and then call bindEventAndShow on it.
 */
public abstract class MyBaseSliderView extends BaseSliderView {
    /**
     * Boxed Boolean that stays null until setisGG is called. Unboxing isGG() into a boolean before
     * then throws NullPointerException.
     */
    private Boolean TYPE;

    protected Context mContext;
    private String mUrl;
    /**
     * Link for the slide, kept apart from the image url in mUrl. It is only stored and returned
     * here.
     */
    private String OutUrl;
    private File mFile;
    private int mRes;
    protected OnSliderClickListener mOnSliderClickListener;
    private String mDescription;
    private int mErrorPlaceHolderRes;
    private int mEmptyPlaceHolderRes;
    private boolean mErrorDisappear;
    /**
     * Defaults to true, so the description layout is visible unless setHasTitle(false) is called
     * before bindEventAndShow runs.
     */
    private Boolean hasTitle= true;
    private BaseSliderView.ScaleType mScaleType = BaseSliderView.ScaleType.Fit;
    private Bundle mBundle;


    protected MyBaseSliderView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Set the placeholder shown while the image is empty.
     *
     * @param resId a mipmap resource's ID
     * @return this slider
     */
    @Override
    public MyBaseSliderView empty(int resId) {
        mEmptyPlaceHolderRes = resId;
        return this;
    }

    /**
     * When you want to make the view disappear
     * when the image cannot be loaded
     *
     * @param disappear make it disappear?
     * @return this slider
     */
    @Override
    public MyBaseSliderView errorDisappear(boolean disappear) {
        mErrorDisappear = disappear;
        return this;
    }

    /**
     * Set the placeholder shown when the image fails to load.
     *
     * @param resId a mipmap resource's ID
     * @return this slider
     */
    @Override
    public MyBaseSliderView error(int resId) {
        mErrorPlaceHolderRes = resId;
        return this;
    }

    /**
     * Set the description for a slide
     *
     * @param description slide's description
     * @return this slider
     */
    @Override
    public MyBaseSliderView description(String description) {
        mDescription = description;
        return this;
    }

    /**
     * Mark whether the slide is an advertisement
     *
     * @param  TYPE 是否为广告
     * @return this slider
     */
    public MyBaseSliderView setisGG(Boolean TYPE) {
        this.TYPE = TYPE;
        return this;
    }

    /**
     * Set an url as the image in a slide
     *
     * @param url http/https url
     * @return this slider
     */
    @Override
    public MyBaseSliderView image(String url) {
        // The three image setters exclude each other: once a different source is set, this throws.
        // Calling the same setter again just replaces the value. A resource id of 0 counts as
        // unset, so image(0) blocks nothing.
        if (mFile != null || mRes != 0) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        mUrl = url;
        return this;
    }

    /**
     * Set the external link of a slide
     *
     * @param OutUrl 外链地址
     * @return this slider
     */
    public MyBaseSliderView outUrl(String OutUrl) {

        this.OutUrl = OutUrl;
        return this;
    }

    /**
     * Set a file as the image in a slide
     *
     * @param file image file
     * @return this slider
     */
    @Override
    public MyBaseSliderView image(File file) {
        if (mUrl != null || mRes != 0) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        mFile = file;
        return this;
    }

    /**
     * Set a drawable mipmap as the image in a slide
     *
     * @param res the mipmap res id
     * @return this slider
     */
    @Override
    public MyBaseSliderView image(int res) {
        if (mUrl != null || mFile != null) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        mRes = res;
        return this;
    }

    /**
     * the extra bundle please use precisely to avoid OOM
     * @param bundle
     * @return this slider
     */
    @Override
    public MyBaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    /**
     * @return the image url
     */
    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return 外链地址
     */
    public String getOutUrl() {
        return OutUrl;
    }

    /**
     * @return whether the view disappears when the image fails to load
     */
    @Override
    public boolean isErrorDisappear() {
        return mErrorDisappear;
    }

    /**
     * @return the empty placeholder's res id
     */
    @Override
    public int getEmpty() {
        return mEmptyPlaceHolderRes;
    }

    /**
     * if the error's placeholder's res id is zero, the error placeholder image will not be shown.
     * @return the res id
     */
    @Override
    public int getError() {
        return mErrorPlaceHolderRes;
    }

    /**
     * @return the slide's description
     */
    @Override
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return whether the slide is an advertisement
     */
    public Boolean isGG(){
        return TYPE;
    }
    /**
     * @return the context
     */
    public Context getActivity() {
        return mContext;
    }

    /**
     * set a slider image click listener
     * @param l
     * @return this slider
     */
    public MyBaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        mOnSliderClickListener = l;
        return this;
    }

    /**
     * Builds the slider's root view.
     * @return the slider's root view.
     */
    @Override
    public abstract View getView();

    /**
     * set the listener of the slider item.when it was clicked,the listener will be called.
     */
    public interface OnSliderClickListener {

        void onSliderClick(MyBaseSliderView slider);
    }

    /**
     * Binds the click listener, the title visibility and the image.
     * @param v the parent view returned from getView
     * @param targetImageView the target imageview you want to load it
     */
    protected void bindEventAndShow(final View v, final SimpleDraweeView targetImageView){

        // The listener field is read at click time, so a listener set after the view is built
        // still takes effect.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSliderClickListener != null){
                    mOnSliderClickListener.onSliderClick(MyBaseSliderView.this);
                }
            }
        });

        // Every layout a subclass inflates must contain a LinearLayout with id description_layout.
        // Otherwise title is null and setVisibility throws.
        LinearLayout title = (LinearLayout) v.findViewById(R.id.description_layout);
        if (hasTitle){

            title.setVisibility(View.VISIBLE);
        }else {

            title.setVisibility(View.GONE);
        }

        // Only mUrl is loaded into the image view here; mFile and mRes are stored but not read by
        // this method.
        if(targetImageView != null){
            if(mUrl!=null){
                // Any exception from building or setting the Uri is ignored, and the image view
                // keeps whatever it showed before.
                try {
                    targetImageView.setImageURI(UriUtil.getUri(mUrl));
                }catch (Exception e){

                }

            }

        }

    }

    public MyBaseSliderView setHasTitle(boolean hasTitle){
        this.hasTitle = hasTitle;
        return this;
    }

    /**
     * set the image view scale type.
     * @param scaleType
     */
    @Override
    public MyBaseSliderView setScaleType(BaseSliderView.ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /**
     *  @return ScaleType
     */
    @Override
    public BaseSliderView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * @return the Bundle
     */
    @Override
    public Bundle getBundle() {
        return mBundle;
    }
}
