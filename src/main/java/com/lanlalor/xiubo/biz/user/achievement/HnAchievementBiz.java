/*
 * Fetches the user's achievement summary, badge list and achievement detail, and sets the worn
 * badge, each by an asynchronous POST whose outcome goes to one shared BaseRequestStateListener.
 * Every method calls requesting() first. It then maps a reply with code 0 to requestSuccess and
 * any other code to requestFail with the reply's code and message, and sends hnErr errors to
 * requestFail. Each request and callback is tagged with the calling method's own name, so a single
 * listener can tell the four requests apart. Nothing is reported until setRegisterListener has
 * supplied a listener.
 */
package com.lanlalor.xiubo.biz.user.achievement;

import com.lanlalor.xiubo.model.AchievementDetailModel;
import com.lanlalor.xiubo.model.AchievementIndexModel;
import com.lanlalor.xiubo.model.MyBadgeModel;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;

public class HnAchievementBiz 
{
	
	public String TAG = "HnAchievementBiz";
	
	public BaseRequestStateListener listener;
	
	/**
	 * 设置监听者
	 * @param listener
	 */
	public void setRegisterListener(BaseRequestStateListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 获取我的成就信息
	 */
	public void getMyAchievementInfo()
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		// Sends no body parameters. The handler is built from the reply class alone, with no
		// context.
		HnHttpUtils.postRequest("/user/achievement/index", null, "getMyAchievementInfo", new HnResponseHandler<AchievementIndexModel>(AchievementIndexModel.class) {
			
			@Override
			public void hnSuccess(String result) {
				
				// Code 0 marks success; the same check is repeated in every handler in this class.
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("getMyAchievementInfo", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("getMyAchievementInfo", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					// Reports errors from hnErr under the same tag so the listener can clear its
					// loading state for this request.
					listener.requestFail("getMyAchievementInfo", ret, error);
				}
				
			}

		});
		
	}
	
	
	/**
	 * 获取我的徽章
	 */
	public void getMyBadge()
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		// Like the summary request, this takes no parameters and parses the reply into
		// MyBadgeModel.
		HnHttpUtils.postRequest("/user/achievement/badge", null, "getMyBadge", new HnResponseHandler<MyBadgeModel>(MyBadgeModel.class) {
			
			@Override
			public void hnSuccess(String result) {
				
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("getMyBadge", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("getMyBadge", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					listener.requestFail("getMyBadge", ret, error);
				}
				
			}

		});
		
	}
	
	/**
	 * 佩戴徽章
	 */
	public void wearBadge(String achieveBadgeId)
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		RequestParams params = new RequestParams();
		// The badge id is sent under the "achieve_badge" key.
		params.put("achieve_badge", achieveBadgeId);
		
		// The reply is parsed only as BaseResponseModel, because only its code and message are
		// checked.
		HnHttpUtils.postRequest("/user/achievement/wearBadge", params, "wearBadge", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
			
			@Override
			public void hnSuccess(String result) {
				
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("wearBadge", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("wearBadge", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					listener.requestFail("wearBadge", ret, error);
				}
				
			}

		});
		
	}
	
	/**
	 * 获取成就详情
	 */
	public void getAchievementDetail(String achieveId)
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		RequestParams params = new RequestParams();
		// The achievement id is sent under the "a_id" key, and the reply is parsed into
		// AchievementDetailModel.
		params.put("a_id", achieveId);
		
		HnHttpUtils.postRequest("/user/achievement/detail", params, "getAchievementDetail", new HnResponseHandler<AchievementDetailModel>(AchievementDetailModel.class) {
			
			@Override
			public void hnSuccess(String result) {
				
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("getAchievementDetail", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("getAchievementDetail", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					// As in the other methods, an error passes its code and text straight through,
					// tagged "getAchievementDetail".
					listener.requestFail("getAchievementDetail", ret, error);
				}
				
			}

		});
		
	}
	
	
}
