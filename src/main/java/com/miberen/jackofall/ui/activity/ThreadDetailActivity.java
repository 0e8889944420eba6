/*
 * Shows one posted thread that arrives as a ThreadNote in the Intent, and lets a logged-in user
 * like, collect, report, share, call or chat with its author. initView reads the extras, attaches
 * five presenters to their anonymous callback objects, then calls initData. initData both renders
 * the note and binds every click handler. Each presenter callback updates the shared threadNote
 * field and calls initData again, so the screen always reflects that one object. When the screen
 * pauses, the possibly changed note and its caller-supplied position are posted as a sticky event,
 * so the list that opened it can update its row.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.GridViewThreadImgAdapter;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.CancelThreadCollectPresenter;
import com.miberen.jackofall.presenter.CancelZanThreadPresenter;
import com.miberen.jackofall.presenter.CollectThreadPresenter;
import com.miberen.jackofall.presenter.JubaoThreadPresenter;
import com.miberen.jackofall.presenter.ZanThreadPresenter;
import com.miberen.jackofall.presenter.view.CancelThreadView;
import com.miberen.jackofall.presenter.view.CancelZanThreadView;
import com.miberen.jackofall.presenter.view.CollectThreadView;
import com.miberen.jackofall.presenter.view.JubaoThreadview;
import com.miberen.jackofall.presenter.view.ZanThreadView;
import com.miberen.jackofall.utils.AnimationUtils;
import com.miberen.jackofall.utils.DateUtil;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.NoScrollGridView;
import widget.PhoneDialog;
import widget.TzAlertDialog;

/**
 * The base class supplies the header: getResLayoutId picks the layout, onHeadLeftClick handles the
 * back button, and initView is the setup hook.
 */
public class ThreadDetailActivity extends BaseActivityWithHeader {
    @BindView(R.id.iv_user_face2)
    ImageView iv_user_face2;
    @Nullable
    @BindView(R.id.iv_user_face)
    ImageView iv_user_face;
    @Nullable
    @BindView(R.id.tv_cun)
    TextView tv_cun;
    @Nullable
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @Nullable
    @BindView(R.id.tv_content)
    TextView tv_content;
    @Nullable
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @Nullable
    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @Nullable
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_shoucang)
    TextView tv_shoucang;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @Nullable
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @Nullable
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @Nullable
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @Nullable
    @BindView(R.id.gridview_image)
    NoScrollGridView gridview_image;
    @Nullable
    @BindView(R.id.gridview_top_menu)
    NoScrollGridView gridview_top_menu;
    @Nullable
    @BindView(R.id.llayout_dianhua)
    LinearLayout llayout_dianhua;
    @Nullable
    @BindView(R.id.iv_reply)
    ImageView iv_reply;
    @Nullable
    @BindView(R.id.iv_jubao)
    ImageView iv_jubao;
    @Nullable
    @BindView(R.id.llayout_weiliao)
    LinearLayout llayout_weiliao;
    @Nullable
    @BindView(R.id.llayout_menu)
    LinearLayout llayout_menu;
    @Nullable
    @BindView(R.id.llayout_zan)
    LinearLayout llayout_zan;
    @Nullable
    @BindView(R.id.tv_zaninfo)
    TextView tv_zaninfo;
    @Nullable
    @BindView(R.id.llayout_share)
    LinearLayout llayout_share;
    @Nullable
    @BindView(R.id.tv_jiedao)
    TextView tv_jiedao;
    @Nullable
    @BindView(R.id.tv_quanshi)
    TextView tv_quanshi;
    @Nullable
    @BindView(R.id.tv_push)
    TextView tv_push;
    @Nullable
    @BindView(R.id.tv_quxian)
    TextView tv_quxian;
    @BindView(R.id.tv_jujbao)
    TextView tv_jujbao;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    /**
     * The presenters are created and attached in initView before initData runs, because the click
     * handlers bound there call them.
     */
    CancelThreadCollectPresenter cancelThreadCollectPresenter;
    AnimationUtils animationUtils;
    /**
     * This is the single mutable model for the screen. Callbacks change its like and collect
     * fields, and onPause sends this same object back out.
     */
    ThreadNote threadNote;
    CollectThreadPresenter collectThreadPresenter;
    CancelZanThreadPresenter cancelZanThreadPresenter;
    ZanThreadPresenter zanThreadPresenter;
    /**
     * This is the caller's index for the note, defaulting to 0. It is read only to be returned in
     * the onPause event.
     */
    int position = 0;
    JubaoThreadPresenter jubaoThreadPresenter;

    /**
     * The extra keys "threadNote" and "position" must match the ones read in initView. The note
     * travels as a Serializable extra, because initView reads it with getSerializableExtra.
     */
    public static void start(Context context, ThreadNote threadNote, int position) {
        Intent intent = new Intent(context, ThreadDetailActivity.class);
        intent.putExtra("threadNote", threadNote);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onHeadLeftClick() {
        // The back arrow closes the screen, and onPause still fires, so the sticky update is
        // posted either way.
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_thread_detail;
    }

    /**
     * Nothing to reload here: all data comes from the Intent, and re-rendering goes through
     * initData.
     */
    @Override
    public void onReloadData() {

    }

    @Override
    protected void initView() {
        // The screen must be opened through start(). Without this extra, threadNote is null and
        // the getAvatar call below throws.
        threadNote = (ThreadNote) getIntent().getSerializableExtra("threadNote");
        position = getIntent().getIntExtra("position", 0);
        setTitle("详情");
        animationUtils = new AnimationUtils(mContext);
        // A missing avatar falls back to the bundled face image, so the header never shows a blank
        // circle.
        if (StringUtils.isEmpty(threadNote.getAvatar())) {
            ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face2);
        } else {
            ImageUtils.loadCircleImage(threadNote.getAvatar(), iv_user_face2);
        }
        tv_nickname.setText(threadNote.getUserName());
        // Every presenter is paired with its own callback field: collect, report, like, cancel
        // like and cancel collect.
        collectThreadPresenter = new CollectThreadPresenter(mContext);
        collectThreadPresenter.attachView(collectThreadView);
        jubaoThreadPresenter = new JubaoThreadPresenter(mContext);
        jubaoThreadPresenter.attachView(jubaoThreadview);
        zanThreadPresenter = new ZanThreadPresenter(mContext);
        zanThreadPresenter.attachView(zanThreadView);
        cancelZanThreadPresenter = new CancelZanThreadPresenter(mContext);
        cancelZanThreadPresenter.attachView(cancelZanThreadView);
        cancelThreadCollectPresenter = new CancelThreadCollectPresenter(mContext);
        cancelThreadCollectPresenter.attachView(cancelThreadView);
        // This first call renders the note. Later calls come from the presenter callbacks after
        // each server reply.
        initData();
    }

    /**
     * Success sets the collect flag to 1 and re-renders. Failure shows the server message and
     * re-renders from the unchanged flag, setting back the icon switched on confirm.
     */
    CollectThreadView collectThreadView = new CollectThreadView() {
        @Override
        public void collectThreadSuccess() {
            UIHelper.ToastMessage(mContext, "收藏成功");
            // With shoucang at 1, the re-render shows the pressed icon and the "取消收藏" label.
            threadNote.setShoucang(1);
            initData();

        }

        @Override
        public void collectThreadFaild(String msg) {
            UIHelper.ToastMessage(mContext, msg);
            initData();
        }
    };
    /**
     * A report changes no local state, so both outcomes only show a toast and nothing is
     * re-rendered.
     */
    JubaoThreadview jubaoThreadview = new JubaoThreadview() {
        @Override
        public void jubaoThreadSuccess() {
            UIHelper.ToastMessage(mContext, "举报成功");
        }

        @Override
        public void jubaoThreadFaild(String msg) {
            UIHelper.ToastMessage(mContext, msg);
        }
    };
    ZanThreadView zanThreadView = new ZanThreadView() {
        @Override
        public void zanSuccess(ThreadNote threadNote_, int position) {
            // Only the like summary is taken from the returned note. Every other local field, such
            // as the collect flag, is kept.
            threadNote.setZan_info(threadNote_.getZan_info());
            threadNote.setDian_zan(1);
            initData();
        }

        @Override
        public void zanFaild() {
            // The label flipped on tap goes back to the unchanged flag.
            initData();
        }
    };
    CancelZanThreadView cancelZanThreadView = new CancelZanThreadView() {
        @Override
        public void cancelZanSuccess(ThreadNote threadNote_, int position) {
            // This mirrors zanSuccess: the server's like summary is copied in, and the local flag
            // is set to 0.
            threadNote.setZan_info(threadNote_.getZan_info());
            threadNote.setDian_zan(0);
            initData();
        }

        @Override
        public void cancelZanFaild() {
            // The re-render puts back the label that was flipped when the user tapped.
            initData();
        }
    };
    CancelThreadView cancelThreadView = new CancelThreadView() {
        @Override
        public void cancelThreadSuccess() {
            // Success clears the flag and re-renders. Failure, like collectThreadFaild, shows the
            // message and re-renders from the unchanged flag.
            threadNote.setShoucang(0);
            initData();
        }

        @Override
        public void cancelThreadFaild(String msg) {
            UIHelper.ToastMessage(mContext, msg);
            initData();
        }
    };

    /**
     * This can be called many times. setOnClickListener keeps one listener per view, so repeated
     * calls replace the handlers instead of stacking them. The handlers read the threadNote field
     * when they run, so they always see the latest flags.
     */
    private void initData() {
        iv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE shows the menu. Any other visibility, VISIBLE or INVISIBLE, hides it.
                if (llayout_menu.getVisibility() == View.GONE)
                    animationUtils.animateShow(llayout_menu, 203);
                else
                    animationUtils.animateHide(llayout_menu, 203);
            }
        });
        String zaninfo = threadNote.getZan_info();
        // An empty like summary hides the row, so no blank line is left under the post.
        if (StringUtils.isEmpty(zaninfo)) {
            tv_zaninfo.setVisibility(View.GONE);
        } else {
            tv_zaninfo.setVisibility(View.VISIBLE);
            tv_zaninfo.setText(zaninfo);
        }
        if (threadNote.isZan()) {
            tv_zan.setText("取消赞");
        } else {
            tv_zan.setText("点赞");
        }
        // Only 0 means not collected. Any other value, not just 1, shows the collected icon and
        // the "取消收藏" label.
        if (threadNote.getShoucang() == 0) {
            tv_shoucang.setText("收藏");
            iv_shoucang.setImageResource(R.mipmap.shoucang_detail_icon);
        } else {
            tv_shoucang.setText("取消收藏");
            iv_shoucang.setImageResource(R.mipmap.shoucang_detail_press_icon);
        }
        llayout_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap only opens the login screen. No request is sent and no label
                // changes.
                if (SPUtils.isLogin()) {
                    llayout_menu.setVisibility(View.GONE);
                    // The branch is chosen by the label text, so these literals must stay
                    // identical to the ones set from isZan() above. The label flips before the
                    // request is sent; the reply, success or failure, then re-renders it through
                    // initData.
                    if (tv_zan.getText().equals("点赞")) {
                        tv_zan.setText("取消赞");
                        zanThreadPresenter.addZanThread(threadNote.getId(), 0);
                    } else {
                        tv_zan.setText("点赞");
                        cancelZanThreadPresenter.cancelZanThread(threadNote.getId(), 0);
                    }
                } else {
                    LoginActivity.start(mContext);
                }

            }
        });
        // The avatar and the name below both open the author's user center with the same id,
        // avatar and name.
        iv_user_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin())
                    UserCenterActivity.start(mContext, threadNote.getUserId(), threadNote.getAvatar(), threadNote.getUserName());
                else
                    LoginActivity.start(mContext);
            }
        });
        tv_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin())
                    UserCenterActivity.start(mContext, threadNote.getUserId(), threadNote.getAvatar(), threadNote.getUserName());
                else
                    LoginActivity.start(mContext);
            }
        });
        tv_lable.setText(threadNote.getTypeName());
        // The fixed footer is display only. The share title and the clipboard text use the raw
        // message without it.
        tv_content.setText(threadNote.getMessage() + "\n\n联系我时，请说是在城镇百事通看到的，谢谢！");
        tv_mobile.setText(threadNote.getPhone());
        tv_user_name.setText(threadNote.getUserName());
        tv_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label opens the category list for this post's type and subtype,
                // titled with the type name.
                ThreadClassifyActivity.start(mContext, threadNote.getFabutype(), threadNote.getFabusmalltype(), threadNote.getTypeName());
            }
        });
        String townname = threadNote.getTownname();
        // With a town name, the time is prefixed by it and two spaces. For example, town "T" shows
        // as "T  <formatted time>".
        if (StringUtils.isEmpty(townname)){
            // updatetime is a long, so the product is one too. An int product would overflow past
            // 2,147,483,647: 1,500,000,000 s × 1000 is 1,500,000,000,000 ms, which only fits in a
            // long.
            tv_time.setText(DateUtil.getTime(threadNote.getUpdatetime() * 1000));
        }else{
            tv_time.setText(townname +"  "+DateUtil.getTime(threadNote.getUpdatetime() * 1000));
        }
        // Unlike the like toggle, this branch is chosen from the model flag, not from the label
        // text. The icon changes only when the user confirms. The label stays as it is until the
        // reply re-renders it, and cancelling the dialog changes nothing.
        tv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin()) {
                    if (threadNote.getShoucang() == 0) {
                        new TzAlertDialog.Builder(mContext).setContent("确认收藏该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                iv_shoucang.setImageResource(R.mipmap.shoucang_detail_press_icon);
                                collectThreadPresenter.collectThread(threadNote.getId());
                                dialog.dismiss();
                            }
                        }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        // This is the reverse path: the icon switches to unpressed on confirm, and
                        // the cancel reply re-renders from the updated or unchanged flag.
                        new TzAlertDialog.Builder(mContext).setContent("确认取消收藏该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                iv_shoucang.setImageResource(R.mipmap.shoucang_detail_icon);
                                cancelThreadCollectPresenter.cancelCollectThread(threadNote.getId());
                                dialog.dismiss();
                            }
                        }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // The icon runs the same confirm-then-send flow as the label, so any change to one should
        // be made to the other.
        iv_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin()) {
                    if (SPUtils.isLogin()) {
                        if (threadNote.getShoucang() == 0) {
                            new TzAlertDialog.Builder(mContext).setContent("确认收藏该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    iv_shoucang.setImageResource(R.mipmap.shoucang_detail_press_icon);
                                    collectThreadPresenter.collectThread(threadNote.getId());
                                    dialog.dismiss();
                                }
                            }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            new TzAlertDialog.Builder(mContext).setContent("确认取消收藏该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    iv_shoucang.setImageResource(R.mipmap.shoucang_detail_icon);
                                    cancelThreadCollectPresenter.cancelCollectThread(threadNote.getId());
                                    dialog.dismiss();
                                }
                            }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    } else {
                        LoginActivity.start(mContext);
                    }

                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // Every parameter begins with "&", so URL_SHARE_THREAD must already end in a query string.
        // The phone number and time are appended raw. Time is in seconds, not multiplied by 1000
        // as for display. The other text fields are passed through StringUtils.encode.
        llayout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llayout_menu.setVisibility(View.GONE);
                StringBuffer shareStr = new StringBuffer();
                shareStr.append(URLs.URL_SHARE_THREAD);
                shareStr.append("&avatar=" + StringUtils.encode(threadNote.getAvatar()));
                shareStr.append("&userName=" + StringUtils.encode(threadNote.getUserName()));
                shareStr.append("&images=" + StringUtils.encode(threadNote.getMessageSmallPics()));
                shareStr.append("&content=" + StringUtils.encode(threadNote.getMessage()));
                shareStr.append("&lable=" + StringUtils.encode(threadNote.getTypeName()));
                shareStr.append("&phone=" + threadNote.getPhone());
                shareStr.append("&time=" + threadNote.getUpdatetime());
                shareStr.append("&townName=" + StringUtils.encode(AppContext.township));
                // The web card's title is the message plus the phone number, the thumbnail is the
                // app logo, and the description names the current township from AppContext.
                UMWeb web = new UMWeb(shareStr.toString());
                web.setTitle(threadNote.getMessage() + " 联系方式: " + threadNote.getPhone());//标题
                web.setThumb(new UMImage(mContext, R.mipmap.app_logo));  //缩略图
                web.setDescription("城镇百事通" + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");//描述
                // The panel offers only WeChat and WeChat Moments, and shareListener ignores every
                // outcome.
                new ShareAction(mContext).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)//回调监听器
                        .open();
                // This runs as soon as open() returns, so the text is copied and the toast shown
                // whatever the user then picks in the panel.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", threadNote.getMessage() + " 联系方式: " + threadNote.getPhone());
                cm.setPrimaryClip(mClipData);
                UIHelper.ToastMessage(mContext, "内容已复制");
            }
        });

        // A report needs login and a confirmed dialog. The result only shows a toast through
        // jubaoThreadview.
        tv_jujbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin()) {
                    new TzAlertDialog.Builder(mContext).setContent("确认举报该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            jubaoThreadPresenter.jubaoThread(threadNote.getId());
                            dialog.dismiss();
                        }
                    }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // The report icon repeats the label's flow exactly, so keep the two in step.
        iv_jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin()) {
                    new TzAlertDialog.Builder(mContext).setContent("确认举报该帖子吗？").setPositiveText("确定").setNegativeText("取消").onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            jubaoThreadPresenter.jubaoThread(threadNote.getId());
                            dialog.dismiss();
                        }
                    }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // The author's id, name and avatar are passed to RongUtils before the chat screen opens,
        // and the chat is keyed by that same user id.
        llayout_weiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.isLogin()) {
                    llayout_menu.setVisibility(View.GONE);
                    RongUtils.setOtherUserInfo(threadNote.getUserId(), threadNote.getUserName(), threadNote.getAvatar());
                    RongUtils.startChatActivity(mContext, threadNote.getUserId(), threadNote.getUserName());
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        // The menu avatar uses the same fallback rule as the header avatar set in initView.
        if (StringUtils.isEmpty(threadNote.getAvatar())) {
            ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face);
        } else {
            ImageUtils.loadCircleImage(threadNote.getAvatar(), iv_user_face);
        }
        // This needs no login. The call is placed only when the dialog's next button is pressed,
        // and the dialog closes after placing it.
        llayout_dianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llayout_menu.setVisibility(View.GONE);
                PhoneDialog phoneDialog = new PhoneDialog(mContext);
                phoneDialog.setOnNextClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.call(mContext, threadNote.getPhone());
                        phoneDialog.dismiss();
                    }
                });
                phoneDialog.show();
            }
        });
        // The image list is a ";" separated string. "a.jpg;b.jpg" gives two cells. An empty string
        // splits to [""], which hides the grid, and a trailing ";" is dropped by split.
        // Arrays.asList wraps the array in a fixed-size list.
        String[] imgs = threadNote.getMessageSmallPics().split(";");
        if (imgs == null || imgs.length == 0 || imgs[0].equals("")) {
            gridview_image.setVisibility(View.GONE);
        } else {
            gridview_image.setVisibility(View.VISIBLE);
            List<String> images = Arrays.asList(imgs);
            GridViewThreadImgAdapter gridViewThreadImgAdapter = new GridViewThreadImgAdapter(mContext, images);
            gridview_image.setAdapter(gridViewThreadImgAdapter);
        }
    }

    /**
     * The sticky event is posted on every pause, even with no changes, including when login, chat
     * or the phone app covers this screen. Being sticky, it still reaches a subscriber that
     * registers after the post.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().postSticky(new MessageEvent(threadNote, position, EventConstant.CHANGE_DATA));
    }

    /**
     * All four callbacks are empty, so a share's start, success, error or cancel has no effect on
     * this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
