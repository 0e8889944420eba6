/*
 * Feedback form with a text field, a remaining-character counter and an add button that opens an
 * image picker for up to nine pictures. The host activity gets the picker result under request
 * code 100 and must pass the images back through onSelectPicResult. That call hides the add button
 * and shows the images in a grid whose adapter also receives the delete callback. getContent and
 * getImages give the caller what to submit.
 */
package widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.GridViewSelectImgAdapter;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

public class FeedBackView extends LinearLayout implements View.OnClickListener {

    private EditText mEditText;
    private TextView mTvCount;
    public ImageView mIvAdd1;
    private NoScrollGridView gridview_image;
    private ArrayList<ImageItem> mImages;
    private GridViewSelectImgAdapter gridViewSelectImgAdapter;

    public FeedBackView(Context context) {
        super(context);
    }

    /**
     * Inflation from XML comes through here, and this is where the child views are built.
     */
    public FeedBackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public interface OnDeleteClick{
        void onDelete(int position);
    }

    /**
     * Set this before images are picked: onSelectPicResult hands the adapter the listener held at
     * that moment, so a later setter call does not reach an adapter that already exists.
     */
    OnDeleteClick onDeleteClick;

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_feed_back, this);
        mEditText = (EditText)findViewById(R.id.et_feed_back);
        mTvCount = (TextView) findViewById(R.id.et_ts);
        mIvAdd1 = (ImageView) findViewById(R.id.iv_add1);
        gridview_image = (NoScrollGridView) findViewById(R.id.gridview_image);


        mIvAdd1.setOnClickListener(this);
        setTextNumber();

    }

    private void setTextNumber() {
        mEditText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void TextChanged(Editable editable) {
                int length = editable.length();
                // The count assumes a 500-character limit, e.g. 120 characters typed shows 380.
                mTvCount.setText("还可以输入" + (500 - length));
            }
        });

    }

    public String getContent() {
        return mEditText.getText().toString();
    }

    public void setContent(String content){
        mEditText.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add1:
                startSelectPic();
                break;
        }
    }


    /**
     * 选择图片
     */
    private void startSelectPic() {
        // Only a BaseActivityWithHeader host can start the picker; in any other context a tap does
        // nothing.
        if (getContext() instanceof BaseActivityWithHeader) {
            ImagePicker.getInstance().setSelectLimit(9);
            Intent intent = new Intent(getContext(), ImageGridActivity.class);
            // Passes the current selection along; it is null before the first pick.
            intent.putExtra("IMAGES", mImages);
            ((BaseActivityWithHeader) getContext()).startActivityForResult(intent, 100);
        }
    }

    //选图片走这个
    public void onSelectPicResult(ArrayList<ImageItem> images){
        // Once images are picked the add button stays hidden; nothing in this view shows it again.
        mIvAdd1.setVisibility(View.GONE);
        mImages = images;
        // A new adapter is built for each result, given this view and the current delete callback.
        gridViewSelectImgAdapter = new GridViewSelectImgAdapter(getContext(), mImages, this,onDeleteClick);
        gridview_image.setAdapter(gridViewSelectImgAdapter);
    }

    /**
     * Null until onSelectPicResult has run.
     */
    public ArrayList<ImageItem> getImages() {
        return mImages;
    }
}
