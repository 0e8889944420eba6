/*
 * A row made of a title TextView and an EditText, inflated from view_expand_edittext.
 * setInputModule chooses the kind of field: it sets the input type and length filter and fills in
 * a default title and hint. It also stores the kind, which getConform later checks. Every text
 * change calls the listener's isConform, so the owner can recheck getConform, for example to
 * enable a button. Before setInputModule runs, the kind is OTHER and getConform only asks for
 * non-blank text.
 */
package widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.jackofall.R;

/**
 * A titled input field. Its EditEnum sets the keyboard, the length limit and the rule that
 * getConform() checks; every text change calls the InputConformListener.
 */
public class ExpandEdittext extends LinearLayout {

    /**
     * The callback carries no result; the owner has to call getConform itself.
     */
    public interface InputConformListener {
        void isConform();
    }

    private TextView mTvTitle;
    private EditText mEditText;
    private EditEnum mEditEnum = EditEnum.OTHER;
    private InputConformListener mListener;

    public ExpandEdittext(Context context) {
        this(context, null);
    }

    public ExpandEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // inflate attaches the layout into this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.view_expand_edittext, this);
        mTvTitle = (TextView) findViewById(R.id.tv_expand_title);
        mEditText = (EditText) findViewById(R.id.et_expand_input);
        // mListener is read at each change, so a listener set later still gets calls; while it is
        // null, changes are ignored.
        mEditText.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void TextChanged(Editable editable) {
                if (mListener != null) {
                    mListener.isConform();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setTitleColor(int colorRes) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setInputConformListener(InputConformListener listener) {
        mListener = listener;
    }

    /**
     * Sets the keyboard and length limit of the kind; a title or hint not set yet gets the kind's
     * default.
     */
    public void setInputModule(EditEnum editEnum) {
        mEditEnum = editEnum;
        int type = InputType.TYPE_CLASS_TEXT;
        // 0 means no length filter.
        int max = 0;
        String title = "";
        String hint = "";
        switch (editEnum) {
            case PHONE:
                type = InputType.TYPE_CLASS_PHONE;
                max = 11;
                title = "手机号";
                hint = "请输入手机号";
                break;
            case SMS_CODE:
                type = InputType.TYPE_CLASS_NUMBER;
                max = 6;
                title = "验证码";
                hint = "请输入验证码";
                break;
            case PASSWORD:
            case ACCOUNT_PASSWORD:
                // Both password kinds hide the text, but only PASSWORD gets the 15-character cap.
                // getConform checks ACCOUNT_PASSWORD like the other kinds, so any non-blank text
                // conforms.
                type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                max = editEnum == EditEnum.PASSWORD ? 15 : 0;
                title = "密码";
                hint = "请输入密码";
                break;
            case ACCOUNT:
                title = "账号";
                hint = "请输入账号";
                break;
            default:
                break;
        }
        mEditText.setInputType(type);
        // Replaces the field's filters either way, so a kind without a limit clears a limit left
        // by an earlier kind.
        mEditText.setFilters(max > 0 ? new InputFilter[]{new InputFilter.LengthFilter(max)} : new InputFilter[0]);
        // A title already set, from the layout or setTitle, is kept. The kind's title only fills
        // an empty one; OTHER's default is itself empty.
        if (mTvTitle.getText().length() == 0) {
            setTitle(title);
        }
        // getHint is null when no hint was ever set, so both null and empty count as unset.
        if (mEditText.getHint() == null || mEditText.getHint().length() == 0) {
            setHint(hint);
        }
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * PHONE: 11 digits starting with 1; SMS_CODE: 4 to 6 digits; PASSWORD: 6 to 15 characters;
     * the other kinds: not blank.
     */
    public boolean getConform() {
        String text = getText();
        switch (mEditEnum) {
            case PHONE:
                // matches() tests the whole text: "13800000004" conforms, while "23800000004" and
                // the ten-digit "1380000000" do not. The 11-character filter cuts longer input
                // before it is checked.
                return text.matches("1\\d{10}");
            case SMS_CODE:
                return text.matches("\\d{4,6}");
            case PASSWORD:
                // Length counts every character, spaces included, so six spaces conform as a
                // PASSWORD.
                return text.length() >= 6 && text.length() <= 15;
            default:
                // Trimming rejects blank text: " " fails and "a" passes. ACCOUNT, ACCOUNT_PASSWORD
                // and OTHER all end up here.
                return text.trim().length() > 0;
        }
    }
}
