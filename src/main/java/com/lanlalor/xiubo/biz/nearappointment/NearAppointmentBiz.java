/*
 * Wraps the nearby-appointment screen's server calls: the feed list, a banner, a user card,
 * reading, paying for and submitting a WeChat ID, and reporting a user. Each method follows one
 * pattern: signal requesting() to the optional listener, fill RequestParams, and POST through
 * HnHttpUtils with a typed HnResponseHandler. The handler treats a parsed code of 0 as success and
 * forwards anything else, or a transport error, to requestFail. Callers tell results apart by the
 * first listener argument, the endpoint path (or "report"), so one listener can serve several
 * calls.
 */
package com.lanlalor.xiubo.biz.nearappointment;

import com.lanlalor.xiubo.model.NearAppointmentModel;
import com.lanlalor.xiubo.model.SingleBannerModel;
import com.lanlalor.xiubo.model.WxInfoModel;
import com.lanlalor.xiubo.model.bean.SFInfoModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.user.UserManager;

public class NearAppointmentBiz {
	/**
	 * Held so the screen owning these requests stays referenced; no method here reads it.
	 */
	public BaseActivity context;
	/**
	 * May stay null; every callback checks it, so requests still run silently without a listener.
	 */
	public BaseRequestStateListener listener;
	/**
	 * Tag passed to most postRequest calls; the banner and report calls pass their own tag strings
	 * instead.
	 */
	public String TAG = "NearAppointmentBiz";

	public NearAppointmentBiz(BaseActivity context) {
		super();
		this.context = context;
	}

	/**
	 * Can be set or replaced at any time; responses already in flight report to whichever listener
	 * is set when they arrive.
	 */
	public void setBaseRequestStateListener(BaseRequestStateListener listener) {
		this.listener = listener;
	}

	

	/**
	 * 获取附近约列表
	 * 
	 * @param page
	 *            列表页
	 * @param type
	 *            推荐 / 最新
	 * @param homeTown
	 *            地点
	 * @param sex
	 *            1是男2是女
	 */
// “/sf/index/getList”
	public void getNAList(int page, int type, String homeTown, String sex) {
		if (listener != null) {
			listener.requesting();
		}

		RequestParams params = new RequestParams();
		params.put("page",page);
		// Page size is fixed, so the caller's page number counts in blocks of 20 items.
		params.put("pagesize",20);
		
		params.put("type", type);
		params.put("home_town", homeTown);
		// Inverts the sex filter before sending: "1" becomes "2" and any other value becomes "1",
		// so "2" sends "1". sex must be non-null because equals is called on it.
		sex = sex.equals("1") ? "2":"1";
		params.put("sex", sex);
		HnHttpUtils.postRequest("/sf/index/getList", params, TAG,
				new HnResponseHandler<NearAppointmentModel>(NearAppointmentModel.class) {
					 

					@Override
					public void hnSuccess(String result) {
						// A parsed code of 0 means success; otherwise the server's code and
						// message go to requestFail.
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("/sf/index/getList", result, model);
							}
						} else {
							if (null != listener) {
								listener.requestFail("/sf/index/getList", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							// Transport or parse errors come here with the handler's error number
							// instead of a server code.
							listener.requestFail("/sf/index/getList", errorNo, strMsg);
						}
					}
				});
	}
	//获取顶部轮播banner
	public void getSingleBanner() {
		if (listener != null) {
			listener.requesting();
		}
		RequestParams params = new RequestParams();
		// Fixed banner type 6; the method takes no parameters.
		params.put("type", 6);
		// Uses "getSingleBanner" rather than TAG as the request tag.
		HnHttpUtils.postRequest("/live/live/recommendBanner", params, "getSingleBanner",
				new HnResponseHandler<SingleBannerModel>(SingleBannerModel.class) {
					

					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("/live/live/recommendBanner", result, model);
							}
						} else {
							if (null != listener) {
								listener.requestFail("/live/live/recommendBanner", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("/live/live/recommendBanner", errorNo, strMsg);
						}
					}
				});
	}
	/**
	 * 获取附近约用户信息
	 * 
	 * @param user_id
	 */
	public void getNAUserInfo(String user_id) {
		if (listener != null) {
			listener.requesting();
		}
		RequestParams params = new RequestParams();
		// The user ID is sent as given, with no check for null or empty.
		params.put("user_id", user_id);
		HnHttpUtils.postRequest("/user/profile/cardSF", params, TAG,
				new HnResponseHandler<SFInfoModel>(SFInfoModel.class) {

					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("/user/profile/cardSF", result, model);
							}
						} else {
							if (null != listener) {
								listener.requestFail("/user/profile/cardSF", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("/user/profile/cardSF", errorNo, strMsg);
						}
					}
				});
	}
	

	/**
	 * 获取微信号是否付款
	 * 
	 * @param user_id
	 */
	public void getWX(String user_id) {
		if (listener != null) {
			listener.requesting();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		// Shares the WxInfoModel response type with payWX below.
		HnHttpUtils.postRequest("/user/profile/getWx", params, TAG,
				new HnResponseHandler<WxInfoModel>(WxInfoModel.class) {

					 

					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("/user/profile/getWx", result, model);
							}
						} else {
							if (null != listener) {
								listener.requestFail("/user/profile/getWx", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("/user/profile/getWx", errorNo, strMsg);
						}
					}
				});
	}
	
	
	/**
	 * 付款接口
	 * 
	 * @param user_id
	 */
	public void payWX(String user_id) {
		if (listener != null) {
			listener.requesting();
		}
		RequestParams params = new RequestParams();
		params.put("user_id", user_id);
		HnHttpUtils.postRequest("/user/profile/payWx", params, TAG,
				new HnResponseHandler<WxInfoModel>(WxInfoModel.class) {
					 

					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("/user/profile/payWx", result, model);
								// The coin balance from the response is stored only inside the
								// listener check, so it is updated only when a listener is set,
								// and after that listener has already seen the success.
								UserManager.getInstance().setCoin(model.getD().getUser_coin());
							}
						} else {
							if (null != listener) {
								listener.requestFail("/user/profile/payWx", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("/user/profile/payWx", errorNo, strMsg);
						}
					}
				});
	}
	
	/**
	 * 提交微信号
	 * 
	 * @param wx
	 */
	public void writeWX(String wx) {
		if (listener != null) {
			listener.requesting();
		}
		RequestParams params = new RequestParams();
		params.put("wx", wx);
		HnHttpUtils.postRequest("/user/profile/writeWx", params, TAG,
				new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
					 

					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								// The success payload is the submitted wx string itself, not the
								// parsed model.
								listener.requestSuccess("/user/profile/writeWx", result, wx);
							}
						} else {
							if (null != listener) {
								listener.requestFail("/user/profile/writeWx", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("/user/profile/writeWx", errorNo, strMsg);
						}
					}
				});
	}
	/**
	 * Unlike the others, sends no requesting() signal; results arrive under the key "report" with
	 * the reported id as the success payload.
	 */
	public void report(String id,String content) {
		
		RequestParams params = new RequestParams();
		
		params.put("anchor_user_id",id);
		params.put("content",content);
		HnHttpUtils.postRequest("/live/report/room", params, "report",
				new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
					 
					@Override
					public void hnSuccess(String result) {
						if (model.getC() == 0) {
							if (null != listener) {
								listener.requestSuccess("report", result, id);
							}
						} else {
							if (null != listener) {
								listener.requestFail("report", model.getC(), model.getM());
							}
						}
					}

					@Override
					public void hnErr(int errorNo, String strMsg) {
						if (null != listener) {
							listener.requestFail("report", errorNo, strMsg);
						}
					}
				});
	}
}
