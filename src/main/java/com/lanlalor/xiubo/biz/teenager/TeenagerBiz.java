/*
 * Sends the teen-mode password to the server and reports the outcome to one
 * BaseRequestStateListener. Each call first signals requesting(), then posts asynchronously. The
 * response handler reports requestSuccess when the reply's code is 0, and requestFail with the
 * reply's code and message for any other code. Errors delivered through hnErr go to requestFail
 * with their own code and text. The listener should be set before calling, because every callback
 * is skipped while it is null.
 */
package com.lanlalor.xiubo.biz.teenager;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.peltabex.livelibrary.model.HnPrivateLetterListModel;

public class TeenagerBiz 
{
	
	/**
	 * Passed as the request tag to HnHttpUtils.postRequest for both teen-mode requests.
	 */
	public String TAG = "TeenagerBiz";
	
	/**
	 * May be null; every callback checks it before use.
	 */
	public BaseRequestStateListener listener;
	
	/**
	 * Handed to each HnResponseHandler constructor along with the reply class.
	 */
	public BaseActivity context;
	
	public TeenagerBiz(BaseActivity context) 
	{
		this.context = context;
	}
	
	/**
	 * 设置监听者
	 * @param listener
	 */
	public void setBaseRequestStateListener(BaseRequestStateListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 打开青少年模式
	 * @param password 密码
	 */
	public void openTeenMode(String password)
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		RequestParams params = new RequestParams();
		params.put("password", password);
		
		// The request runs asynchronously, so this method returns before either callback fires.
		HnHttpUtils.postRequest("/user/profile/juniorMode", params, TAG, new HnResponseHandler<HnPrivateLetterListModel>(context, HnPrivateLetterListModel.class) {

			@Override
			public void hnSuccess(String result) {
				
				// A code of 0 in the parsed reply means success; any other value is reported as a
				// failure carrying the server's code and message.
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("openTeenMode", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("openTeenMode", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					listener.requestFail("openTeenMode", ret, error);
				}
				
			}
		});
		
	}
	
	/**
	 * 关闭青少年模式
	 * @param password 密码
	 */
	public void closeTeenMode(String password)
	{
		if(listener != null)
		{
			listener.requesting();
		}
		
		RequestParams params = new RequestParams();
		params.put("password", password);
		
		// Posts to the same path with the same password parameter as openTeenMode, so the listener
		// tells the two apart only by the "closeTeenMode" tag.
		HnHttpUtils.postRequest("/user/profile/juniorMode", params, TAG, new HnResponseHandler<HnPrivateLetterListModel>(context, HnPrivateLetterListModel.class) {

			@Override
			public void hnSuccess(String result) {
				
				if(model.getC() == 0)
				{
					if(listener != null)
					{
						listener.requestSuccess("closeTeenMode", result, model);
					}
				}
				else
				{
					if(listener != null)
					{
						listener.requestFail("closeTeenMode", model.getC(), model.getM());
					}
				}
				
			}

			@Override
			public void hnErr(int ret, String error) {
				
				if(listener != null)
				{
					listener.requestFail("closeTeenMode", ret, error);
				}
				
			}
		});
		
	}
	
	
}
