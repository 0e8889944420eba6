/*
 * Dialog whose layout holds a share area; a tap on that area runs the listener given to
 * setOnShareClick. The one-argument constructor keeps the dialog open on outside taps, while the
 * two-argument one lets the caller choose.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.miberen.jackofall.R;

public class ShareDialog extends Dialog {

    private LayoutInflater inflater;

    LinearLayout llayout_share;

    private Activity mContext;
    private WindowManager.LayoutParams lp;
    View.OnClickListener onClickListener;

    public ShareDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
        initView();
        // Outside taps do not cancel the dialog, but the back key still does, since setCancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }

    public ShareDialog(@NonNull Activity context,boolean touch) {
        super(context);
        this.mContext = context;
        initView();
        setCanceledOnTouchOutside(touch);
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.share_dialog, null);
        llayout_share = (LinearLayout) layout.findViewById(R.id.llayout_share);

        setContentView(layout);
    }

    public void setOnShareClick(View.OnClickListener onShareClick){
        this.onClickListener = onShareClick;
        // The listener sits on the whole llayout_share container, so a tap anywhere in it passes
        // the container as the view.
        llayout_share.setOnClickListener(onClickListener);
    }
}
