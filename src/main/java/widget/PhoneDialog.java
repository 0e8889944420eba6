/*
 * Dialog that shows the phone_message image above a commit button, with the button's action
 * supplied by the caller. The constructor inflates the layout through the activity's inflater and
 * sets it as content, so the dialog can be shown as soon as it is built.
 */
package widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.utils.ImageUtils;

public class PhoneDialog extends Dialog {

    private LayoutInflater inflater;

    ImageView iv_face;
    TextView tv_commit;

    private Activity mContext;
    private WindowManager.LayoutParams lp;
    View.OnClickListener onClickListener;

    public PhoneDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.phone_dialog, null);
        tv_commit = (TextView) layout.findViewById(R.id.tv_commit);
        iv_face = (ImageView) layout.findViewById(R.id.iv_face);
        ImageUtils.loadIntoUseFitWidth(R.mipmap.phone_message,iv_face);

        setContentView(layout);
    }

    public void setOnNextClick(View.OnClickListener onNextClick){
        this.onClickListener = onNextClick;
        // Until this is called the commit button has no listener. Nothing in this class dismisses
        // the dialog on a tap, so the listener has to do that if needed.
        tv_commit.setOnClickListener(onClickListener);
    }
}
