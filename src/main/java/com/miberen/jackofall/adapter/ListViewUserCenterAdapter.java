/*
 * Binds a list of ThreadNote items to five kinds of rows, chosen per item by its getListType()
 * value: 0 a category menu grid, 1 a posted thread, 2 a banner image, 3 a column header, 4 an area
 * selector. getView first inflates or reuses the layout for the row's type, then fills only the
 * views that layout has, all through one Holder whose fields may each be null. Thread rows send
 * like, unlike and delete requests through presenters built in the constructor. Each presenter
 * reports back to an anonymous view object that shows a toast or updates listItems and calls
 * notifyDataSetChanged. The user's rule value, read once from the stored account, decides whether
 * delete is offered, and areaIndex picks the highlighted tab in area rows.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberen.jackofall.R;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.ThreadNote;
import com.miberen.jackofall.presenter.CancelZanThreadPresenter;
import com.miberen.jackofall.presenter.CollectThreadPresenter;
import com.miberen.jackofall.presenter.DeleteThreadPresenter;
import com.miberen.jackofall.presenter.JubaoThreadPresenter;
import com.miberen.jackofall.presenter.ZanThreadPresenter;
import com.miberen.jackofall.presenter.view.CancelZanThreadView;
import com.miberen.jackofall.presenter.view.CollectThreadView;
import com.miberen.jackofall.presenter.view.DeleteThreadView;
import com.miberen.jackofall.presenter.view.JubaoThreadview;
import com.miberen.jackofall.presenter.view.ZanThreadView;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.ThreadClassifyActivity;
import com.miberen.jackofall.ui.activity.ThreadDetailActivity;
import com.miberen.jackofall.ui.activity.UserCenterActivity;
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

import widget.NoScrollGridView;
import widget.PhoneDialog;
import widget.TzAlertDialog;

public class ListViewUserCenterAdapter extends BaseAdapter {
	private LayoutInflater listContainer;// 视图容器
	/**
	 * An Activity rather than a plain Context, because it is handed to ShareAction and to the
	 * activity start helpers called from row clicks.
	 */
	private Activity context;
	/**
	 * The caller's list itself, not a copy: deleting a thread removes from it, and the like
	 * callbacks change its items in place.
	 */
	private List<ThreadNote> listItems;// 数据集合
	AnimationUtils animationUtils;

	/**
	 * Order here matters only in that every presenter is attached to its view object before any
	 * row can be clicked; a click calls the presenter, and the presenter reports to that view.
	 */
	public ListViewUserCenterAdapter(Activity context, List<ThreadNote> data) {
		this.context = context;
		// rule stays 0 when no account is stored, and falls back to 0 when the stored rule is not
		// a number; for example "100" gives 100 and shows delete buttons, while "abc" gives 0 and
		// hides them.
		try {
			Account account = SPUtils.getUserInfo();
			if (account != null) {
				rule = Integer.parseInt(account.getRule());
			}
		} catch (NumberFormatException e) {
			rule = 0;
		}
		animationUtils = new AnimationUtils(context);
		listContainer = LayoutInflater.from(context);
		listItems = data;
		collectThreadPresenter = new CollectThreadPresenter(context);
		collectThreadPresenter.attachView(collectThreadView);
		jubaoThreadPresenter = new JubaoThreadPresenter(context);
		jubaoThreadPresenter.attachView(jubaoThreadview);
		deleteThreadPresenter = new DeleteThreadPresenter(context);
		deleteThreadPresenter.attachView(deleteThreadView);
		zanThreadPresenter = new ZanThreadPresenter(context);
		zanThreadPresenter.attachView(zanThreadView);
		cancelZanThreadPresenter = new CancelZanThreadPresenter(context);
		cancelZanThreadPresenter.attachView(cancelZanThreadView);
	}

	/**
	 * One listener shared by both clickable tabs of area rows; it is read on every bind, so a
	 * listener set later applies to area rows as they are next drawn.
	 */
	private View.OnClickListener areaClick;

	public void setOnAreaClick(View.OnClickListener onAreaClick) {
		this.areaClick = onAreaClick;
	}

	private onAddressSelect mAddressSelect;

	public interface onAddressSelect {
		void onSelet(int position);
	}

	public void setOnAddressSelect(onAddressSelect mAddressSelect) {
		this.mAddressSelect = mAddressSelect;
	}

	/**
	 * Takes effect when an area row is next bound; only 1 to 4 change the tab styling, and any
	 * other value leaves the tabs as they were last drawn.
	 */
	public void setAreaIndex(int index) {
		this.areaIndex = index;
	}

	@Override
	public int getCount() {
		// Counts listItems directly, so an item removed from that list vanishes once
		// notifyDataSetChanged has run.
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	CollectThreadPresenter collectThreadPresenter;
	/**
	 * Receives the collect presenter's results; both outcomes only show a toast.
	 */
	CollectThreadView collectThreadView = new CollectThreadView() {
		@Override
		public void collectThreadSuccess() {
			UIHelper.ToastMessage(context, "收藏成功");
		}

		@Override
		public void collectThreadFaild(String message) {
			UIHelper.ToastMessage(context, message);
		}
	};

	JubaoThreadPresenter jubaoThreadPresenter;
	/**
	 * Receives the report presenter's results; both outcomes only show a toast.
	 */
	JubaoThreadview jubaoThreadview = new JubaoThreadview() {
		@Override
		public void jubaoThreadSuccess() {
			UIHelper.ToastMessage(context, "举报成功");
		}

		@Override
		public void jubaoThreadFaild(String message) {
			UIHelper.ToastMessage(context, message);
		}
	};

	DeleteThreadPresenter deleteThreadPresenter;
	/**
	 * Receives the delete presenter's results; a failure only shows the message, so an item
	 * already removed from the list stays removed.
	 */
	DeleteThreadView deleteThreadView = new DeleteThreadView() {
		@Override
		public void deleteSuccess() {
			UIHelper.ToastMessage(context, "删除成功");
		}

		@Override
		public void deleteFaild(String message) {
			UIHelper.ToastMessage(context, message);
		}
	};

	ZanThreadPresenter zanThreadPresenter;
	ZanThreadView zanThreadView = new ZanThreadView() {
		@Override
		public void zanSuccess(ThreadNote threadNote, int position) {
			// position is the index passed to addZanThread when the row was tapped; only the
			// returned like text is copied, and the local item is marked liked.
			ThreadNote temp = listItems.get(position);
			temp.setZan_info(threadNote.getZan_info());
			temp.setDian_zan(1);
			notifyDataSetChanged();
		}

		@Override
		public void zanFaild() {
			// The redraw sets back the label flipped on click.
			notifyDataSetChanged();
		}
	};

	CancelZanThreadPresenter cancelZanThreadPresenter;
	CancelZanThreadView cancelZanThreadView = new CancelZanThreadView() {

		@Override
		public void cancelZanSuccess(ThreadNote threadNote, int position) {
			// Mirrors the like callback: copies the returned like text into the item at the tapped
			// index and marks it not liked.
			ThreadNote temp = listItems.get(position);
			temp.setZan_info(threadNote.getZan_info());
			temp.setDian_zan(0);
			notifyDataSetChanged();
		}

		@Override
		public void cancelZanFaild() {
			notifyDataSetChanged();
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		final ThreadNote items = listItems.get(position);
		final int type = getItemViewType(position);
		// Each type inflates its own layout once and keeps the Holder as the view's tag; ListView
		// only hands back a recycled view of the same type, so the tag cast always finds a Holder
		// built for this layout.
		switch (type) {
		case 0:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.index_top_menu,
						null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			break;
		case 1:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.index_list_item,
						null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			break;
		case 2:
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.banner_layout,
						null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			break;

		case 3:
			if (convertView == null) {
				convertView = listContainer
						.inflate(R.layout.column_layout, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			break;

		case 4:
			if (convertView == null) {
				convertView = listContainer.inflate(
						R.layout.select_area_layout, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			break;

		default:
			break;
		}
		// Second pass binds data; type 3 rows have nothing to fill, so they keep their layout as
		// inflated.
		switch (type) {
		case 0:
			// A fresh category adapter is set on every bind of the top menu row.
			GridviewClassifyAdapter gridviewClassifyAdapter = new GridviewClassifyAdapter(
					context);
			holder.gridview_top_menu.setAdapter(gridviewClassifyAdapter);
			break;
		case 1:
			// A final copy is needed because holder is assigned in the switch and the click
			// listeners below capture it to reach this row's views.
			final Holder finalHolder = holder;
			// Listeners are set again on every bind, so they always capture the item and position
			// this row shows now, even when the row is recycled.
			holder.rl_list_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ThreadDetailActivity.start(context, items, position);
				}
			});

			holder.iv_reply.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the reply menu: shown with animation when hidden, hidden with
					// animation otherwise.
					if (finalHolder.llayout_menu.getVisibility() == View.GONE) {
						animationUtils.animateShow(
								finalHolder.llayout_menu, 203);
					} else {
						animationUtils.animateHide(
								finalHolder.llayout_menu, 203);
					}
				}
			});

			// A reused row's menu may still be open for the thread it showed before.
			holder.llayout_menu.setVisibility(View.GONE);
			// An empty like text hides the line completely rather than leaving an empty gap.
			String zaninfo = items.getZan_info();
			if (StringUtils.isEmpty(zaninfo)) {
				holder.tv_zaninfo.setVisibility(View.GONE);
			} else {
				holder.tv_zaninfo.setVisibility(View.VISIBLE);
				holder.tv_zaninfo.setText(zaninfo);
			}

			// The label is reset from the item each bind, which also undoes a label flipped by a
			// request that failed.
			if (items.isZan()) {
				holder.tv_zan.setText("取消赞");
			} else {
				holder.tv_zan.setText("点赞");
			}
			holder.llayout_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SPUtils.isLogin()) {
						finalHolder.llayout_menu.setVisibility(View.GONE);
						// The label flips immediately, before the request returns. The success
						// callbacks then update the item and refresh, the failure callbacks only
						// refresh, and the next bind sets the label from items.isZan().
						if (finalHolder.tv_zan.getText().equals("点赞")) {
							finalHolder.tv_zan.setText("取消赞");
							zanThreadPresenter.addZanThread(items.getId(),
									position);
						} else {
							finalHolder.tv_zan.setText("点赞");
							cancelZanThreadPresenter.cancelZanThread(
									items.getId(), position);
						}

					} else {
						LoginActivity.start(context);
					}
				}
			});

			// Delete is shown only for rule values of 100 or more; for example 100 shows it, while
			// 99 or the fallback 0 hides it.
			if (rule >= 100) {
				holder.tv_delete.setVisibility(View.VISIBLE);
			} else {
				holder.tv_delete.setVisibility(View.GONE);
			}
			// Avatar and user name both open that user's center, but only when logged in;
			// otherwise they open login.
			holder.iv_user_face.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SPUtils.isLogin()) {
						UserCenterActivity.start(context, items.getUserId(),
								items.getAvatar(), items.getUserName());
					} else {
						LoginActivity.start(context);
					}
				}
			});

			holder.tv_user_name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SPUtils.isLogin()) {
						UserCenterActivity.start(context, items.getUserId(),
								items.getAvatar(), items.getUserName());
					} else {
						LoginActivity.start(context);
					}
				}
			});

			holder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On confirm the item is removed and the list redrawn before the delete
					// request is sent, so the row disappears at once whatever the server answers.
					new TzAlertDialog.Builder(context)
							.setContent("确认删除该帖子吗？")
							.setPositiveText("确定")
							.setNegativeText("取消")
							.onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
								@Override
								public void onClick(Dialog dialog) {
									listItems.remove(items);
									notifyDataSetChanged();
									deleteThreadPresenter.deleteThread(items
											.getId());
									dialog.dismiss();
								}
							})
							.onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
								@Override
								public void onClick(Dialog dialog) {
									dialog.dismiss();
								}
							}).show();
				}
			});

			holder.tv_lable.setText(items.getTypeName());
			// The post text always ends with a fixed contact request appended after a blank line.
			holder.tv_content
					.setText(items.getMessage()
							+ "\n\n联系我时，请说是在城镇百事通看到的，谢谢！");
			holder.tv_mobile.setText(items.getPhone());
			holder.tv_user_name.setText(items.getUserName());
			// Tapping the label opens the list of threads in this thread's main and sub type.
			holder.tv_lable.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ThreadClassifyActivity.start(context,
							items.getFabutype(), items.getFabusmalltype(),
							items.getTypeName());
				}
			});
			// updatetime is multiplied by 1000L to get milliseconds; the long literal keeps the
			// product from overflowing, as 1,500,000,000 × 1000 would in int arithmetic. A
			// non-empty town name is put in front, separated by two spaces.
			String townname = items.getTownname();
			if (StringUtils.isEmpty(townname)) {
				holder.tv_time
						.setText(DateUtil.getTime(items.getUpdatetime() * 1000L));
			} else {
				holder.tv_time.setText(townname + "  "
						+ DateUtil.getTime(items.getUpdatetime() * 1000L));
			}

			holder.llayout_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finalHolder.llayout_menu.setVisibility(View.GONE);
					// Builds the share link by appending parameters, each starting with "&", to
					// the fixed share URL; text fields are encoded, while phone and time are
					// appended as they are.
					StringBuffer shareStr = new StringBuffer();
					shareStr.append(URLs.URL_SHARE_THREAD);
					shareStr.append("&avatar="
							+ StringUtils.encode(items.getAvatar()));
					shareStr.append("&userName="
							+ StringUtils.encode(items.getUserName()));
					shareStr.append("&images="
							+ StringUtils.encode(items.getMessageSmallPics()));
					shareStr.append("&content="
							+ StringUtils.encode(items.getMessage()));
					shareStr.append("&lable="
							+ StringUtils.encode(items.getTypeName()));
					shareStr.append("&phone=" + items.getPhone());
					shareStr.append("&time=" + items.getUpdatetime());
					shareStr.append("&townName="
							+ StringUtils.encode(AppContext.township));

					UMWeb web = new UMWeb(shareStr.toString());
					web.setTitle(items.getMessage() + " 联系方式: "
							+ items.getPhone());// 标题
					web.setThumb(new UMImage(context,
							R.mipmap.app_logo));
					web.setDescription("城镇百事通" + AppContext.township
							+ "人最大的信息交流平台，让您的生活更便捷。");// 描述
					// The share panel offers only WeChat and WeChat Moments, and shareListener
					// ignores every outcome.
					new ShareAction(context)
							.withMedia(web)
							.setDisplayList(SHARE_MEDIA.WEIXIN,
									SHARE_MEDIA.WEIXIN_CIRCLE)
							.setCallback(shareListener).open();
					// 粘贴内容到剪切
					ClipboardManager cm = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText("Label",
							items.getMessage() + " 联系方式: "
									+ items.getPhone());
					cm.setPrimaryClip(mClipData);
					UIHelper.ToastMessage(context, "内容已复制");
				}
			});

			holder.llayout_weiliao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Chat needs login; the other user's id, name and avatar are set before the
					// chat screen with that user is opened.
					if (SPUtils.isLogin()) {
						finalHolder.llayout_menu.setVisibility(View.GONE);
						RongUtils.setOtherUserInfo(items.getUserId(),
								items.getUserName(), items.getAvatar());
						RongUtils.startChatActivity(context,
								items.getUserId(), items.getUserName());
					} else {
						LoginActivity.start(context);
					}
				}
			});

			// An empty avatar falls back to a bundled face image.
			if (StringUtils.isEmpty(items.getAvatar())) {
				ImageUtils.loadCircleImage(R.mipmap.huazai_face,
						holder.iv_user_face);
			} else {
				ImageUtils.loadCircleImage(items.getAvatar(),
						holder.iv_user_face);
			}
			// The call is placed only from the dialog's confirm button, which also closes the
			// dialog.
			holder.llayout_dianhua.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finalHolder.llayout_menu.setVisibility(View.GONE);
					final PhoneDialog phoneDialog = new PhoneDialog(context);
					phoneDialog.setOnNextClick(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							UIHelper.call(context, items.getPhone());
							phoneDialog.dismiss();
						}
					});
					phoneDialog.show();
				}
			});

			// Pictures are a semicolon-separated list; "a.jpg;b.jpg" gives two images, while an
			// empty string splits to a single empty entry, which the first-entry check catches to
			// hide the grid.
			String[] imgs = items.getMessageSmallPics().split(";");
			if (imgs == null || imgs.length == 0 || imgs[0].equals("")) {
				holder.gridview_image.setVisibility(View.GONE);
			} else {
				holder.gridview_image.setVisibility(View.VISIBLE);
				// Arrays.asList wraps the split array in a fixed-size list, which is handed
				// straight to the image adapter.
				List<String> images = Arrays.asList(imgs);
				GridViewThreadImgAdapter gridViewThreadImgAdapter = new GridViewThreadImgAdapter(
						context, images);
				holder.gridview_image.setAdapter(gridViewThreadImgAdapter);
			}
			break;
		case 2:
			// Banner rows always show the same network image.
			ImageUtils.loadNetImage(
					"http://cdn.example/static/banner-zhentouerqiao.png",
					holder.iv_banner);
			break;
		// Both clickable tabs share areaClick, and their texts come from the current district and
		// township in AppContext.
		case 4:
			holder.tv_quanshi.setOnClickListener(areaClick);
			holder.tv_quxian.setOnClickListener(areaClick);
			holder.tv_quanshi.setText(AppContext.district);
			holder.tv_quxian.setText(AppContext.township);
			// The chosen tab gets the green background and white text, while the other three are
			// reset to a white background and blue text; resetting all four matters because a
			// recycled row may still show another tab highlighted.
			switch (areaIndex) {
			case 1:
				holder.tv_quanshi.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian.setBackgroundResource(R.color.white);
				holder.tv_jiedao.setBackgroundResource(R.color.white);
				holder.tv_cun.setBackgroundResource(R.color.white);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;
			case 2:
				holder.tv_quxian.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_jiedao.setBackgroundResource(R.color.white);
				holder.tv_cun.setBackgroundResource(R.color.white);
				holder.tv_quanshi.setBackgroundResource(R.color.white);
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;
			case 3:
				holder.tv_jiedao.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian.setBackgroundResource(R.color.white);
				holder.tv_cun.setBackgroundResource(R.color.white);
				holder.tv_quanshi.setBackgroundResource(R.color.white);
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;
			case 4:
				holder.tv_cun.setBackgroundResource(R.drawable.green_bg3);
				holder.tv_cun.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				holder.tv_quxian.setBackgroundResource(R.color.white);
				holder.tv_quanshi.setBackgroundResource(R.color.white);
				holder.tv_jiedao.setBackgroundResource(R.color.white);
				holder.tv_quanshi.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_quxian.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				holder.tv_jiedao.setTextColor(ContextCompat.getColor(context,
						R.color.myblue));
				break;
			}
			break;
		default:
			break;
		}
		return convertView;
	}

	class Holder {
		@Nullable
		@BindView(R.id.iv_user_face)
		ImageView iv_user_face;
		@Nullable
		@BindView(R.id.iv_banner)
		ImageView iv_banner;
		@Nullable
		@BindView(R.id.gridview_top_menu)
		NoScrollGridView gridview_top_menu;
		@Nullable
		@BindView(R.id.tv_user_name)
		TextView tv_user_name;
		@Nullable
		@BindView(R.id.tv_content)
		TextView tv_content;
		@Nullable
		@BindView(R.id.tv_mobile)
		TextView tv_mobile;
		@Nullable
		@BindView(R.id.tv_time)
		TextView tv_time;
		@Nullable
		@BindView(R.id.tv_push)
		TextView tv_push;
		@Nullable
		@BindView(R.id.tv_lable)
		TextView tv_lable;
		@Nullable
		@BindView(R.id.llayout_weiliao)
		LinearLayout llayout_weiliao;
		@Nullable
		@BindView(R.id.llayout_share)
		LinearLayout llayout_share;
		@Nullable
		@BindView(R.id.llayout_dianhua)
		LinearLayout llayout_dianhua;
		@Nullable
		@BindView(R.id.tv_quanshi)
		TextView tv_quanshi;
		@Nullable
		@BindView(R.id.tv_delete)
		TextView tv_delete;
		@Nullable
		@BindView(R.id.tv_quxian)
		TextView tv_quxian;
		@Nullable
		@BindView(R.id.tv_jiedao)
		TextView tv_jiedao;
		@Nullable
		@BindView(R.id.gridview_image)
		NoScrollGridView gridview_image;
		@Nullable
		@BindView(R.id.tv_cun)
		TextView tv_cun;
		@Nullable
		@BindView(R.id.tv_zan)
		TextView tv_zan;
		@Nullable
		@BindView(R.id.llayout_zan)
		LinearLayout llayout_zan;
		@Nullable
		@BindView(R.id.tv_zaninfo)
		TextView tv_zaninfo;
		@Nullable
		@BindView(R.id.iv_reply)
		ImageView iv_reply;
		@Nullable
		@BindView(R.id.rl_list_item)
		RelativeLayout rl_list_item;
		@Nullable
		@BindView(R.id.llayout_menu)
		LinearLayout llayout_menu;

		/**
		 * Fills the annotated fields from the given row view; ids the view does not contain stay
		 * null.
		 */
		public Holder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Passed to every share action; all four callbacks do nothing, so share results are not
	 * reported to the user.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * @descrip 分享开始的回调
		 * @param platform
		 *            平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
		}
	};

	/**
	 * User permission level from the stored account; 0 when none is stored or it cannot be parsed.
	 */
	private int rule;
	private static final String[] CHANNELS = new String[] { " 全市 ", " 区县 ",
			"乡镇/街道", "  村  " };
	private List<String> mDataList = Arrays.asList(CHANNELS);

	/**
	 * The item decides its own row type; the value must be 0 to 4, the range that
	 * getViewTypeCount() declares with 5 types, or ListView cannot recycle the row.
	 */
	@Override
	public int getItemViewType(int position) {
		return listItems.get(position).getListType();
	}

	@Override
	public int getViewTypeCount() {
		return 5;
	}

	/**
	 * Starts at 1, so the first area tab is highlighted until setAreaIndex is called.
	 */
	private int areaIndex = 1;
}
