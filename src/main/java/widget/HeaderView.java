/*
 * Both constructors inflate the layout and look up the five child views, and every setter then
 * works on those views. Setting the right icon makes a gone icon visible, and setting either
 * side's text enables that text view. One listener can be bound to all five views, so the caller
 * tells taps apart by view id.
 */
package widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.jackofall.R;

/**
 * Title bar with left and right text and icons, inflated from header_layout.
 */
public class HeaderView extends LinearLayout {


    /**
     * Set only in initView; every setter assumes header_layout contains all five ids.
     */
    private TextView txtHeaderLeft,txtHeaderTitle,txtHeaderRight;       // left,title,right文字
    private ImageView imgHeaderLeft,imgHeaderRight;     // left,right图标


    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    /**
     * Built in code, it inflates the layout too; the setters need the views found in initView.
     */
    public HeaderView(Context context) {
        this(context, null);
    }
    private void initView(){
        inflate(getContext(),R.layout.header_layout,this);

        txtHeaderLeft = (TextView)findViewById(R.id.txt_header_left);
        txtHeaderTitle = (TextView)findViewById(R.id.txt_header_title);
        txtHeaderRight = (TextView)findViewById(R.id.txt_header_right);
        imgHeaderLeft = (ImageView)findViewById(R.id.img_header_left);
        imgHeaderRight = (ImageView)findViewById(R.id.img_header_right);
    }

    public void setTitle(String title){
        txtHeaderTitle.setText(title);
    }

    public void setLeftIcon(@DrawableRes int id){
        imgHeaderLeft.setImageResource(id);
    }
    public void setRightIcon(@DrawableRes int id){
        // Only GONE is turned into VISIBLE; an INVISIBLE icon stays hidden but still gets the new
        // image.
        if (imgHeaderRight.getVisibility() == GONE)
            imgHeaderRight.setVisibility(View.VISIBLE);
        imgHeaderRight.setImageResource(id);

    }
    public void setLeftText(String text){
        // Giving the left text a value also enables it, so a disabled left text becomes enabled.
        if (!txtHeaderLeft.isEnabled())
            txtHeaderLeft.setEnabled(true);
        txtHeaderLeft.setText(text);
    }
    public void setRightText(String text){
        if (!txtHeaderRight.isEnabled())
            txtHeaderRight.setEnabled(true);
        txtHeaderRight.setText(text);
    }
    /**
     * value is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE.
     */
    public void setVisibleOnLeftIcon(int value){
        imgHeaderLeft.setVisibility(value);
    }
    public void setVisibleOnRightIcon(int value){
        imgHeaderRight.setVisibility(value);
    }
    /**
     * The same listener goes to all five views, so its onClick has to switch on v.getId().
     */
    public void bindOnclickListener(View.OnClickListener clickListener){
        txtHeaderLeft.setOnClickListener(clickListener);
        txtHeaderTitle.setOnClickListener(clickListener);
        txtHeaderRight.setOnClickListener(clickListener);
        imgHeaderLeft.setOnClickListener(clickListener);
        imgHeaderRight.setOnClickListener(clickListener);
    }
}
