/*
 * Shows a sequence of splash images from assets, then starts the activity named in meta-data and
 * finishes. onCreate lists and sorts the asset names and sums the milliseconds encoded in each
 * name's second _ segment. It then has addSplash queue one delayed MSG_ADD_IMAGE per file, and
 * queues MSG_GOTO_MAIN after the total. Every image message targets one shared ImageView, so each
 * bitmap replaces the one before it. The Handler runs on the main thread, so the view updates and
 * the jump happen there.
 */
package com.rennolia.sdkproxy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.rennolia.sdkproxy.constants.KsConstants;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.ksutil.KsUtil;
import com.rennolia.sdkproxy.ksutil.ResUtil;
import com.rennolia.sdkproxy.ksutil.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * SDK自带的闪屏 Activity.
 * 依次显示 assets/kaiser/splash 下的图片,结束后跳到
 * meta-data KsConstants.MAIN_ACTIVITY_META 配置的 activity;
 * 未配置则不跳转.
 */
public class KaiserActivity extends Activity {
	
	private static final int MSG_ADD_IMAGE = 1;		//增加闪屏
	private static final int MSG_GOTO_MAIN = 2;		//进入主界面
	
	/**
	 * 闪屏
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtil.getLayoutId(this, "ksm_splash"));
		KsLog.i("开始获取闪屏图片");
		try {
			String[] splashList = getAssets().list(KsConstants.SPLASH_PATH);
			//按文件名称来排列图片的顺序(这样,文件命名需要符合规则)
			Arrays.sort(splashList ,String.CASE_INSENSITIVE_ORDER);
			KsLog.i("需要增加" + splashList.length + "张闪屏");
			//先根据名称来规则,计算出总时间
			int delayTime = 0;
			// Example: names a_2000.png and b_3000.png give 2000 + 3000 = 5000 ms, so the jump
			// comes 5000 ms after onCreate.
			for (String filePath : splashList) {
				KsLog.i("闪屏文件：" + filePath);
				//文件名以 _ 分隔,第二段(去掉扩展名)为显示时长（毫秒）
				if (StringUtils.isNotEmpty(filePath)) {
					String[] param = filePath.split("_");
					// Every name needs an integer second _ segment before its extension.
					// Otherwise the exception ends the splash, and the jump comes at once.
					int time = Integer.parseInt(param[1].split("\\.")[0]);
					delayTime += time;
				}
			}
			KsLog.i("闪屏时间：" + delayTime);
			addSplash(splashList);
			// This is queued only after addSplash returns, so an IOException inside addSplash
			// skips it and the catch jumps at once instead.
			mHandler.sendEmptyMessageDelayed(MSG_GOTO_MAIN, delayTime);
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_GOTO_MAIN);
		}
	}
	
	
	/**
	 * 利用消息处理将图片设置功能放在主线程中干.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// For MSG_GOTO_MAIN, obj is null; casting null still succeeds, and obj is read only in
			// the MSG_ADD_IMAGE branch.
			Object[] obj = (Object[]) msg.obj;
			switch (msg.what) {
			case MSG_ADD_IMAGE:
				ImageView image = (ImageView) obj[0];
				Bitmap bm = (Bitmap) obj[1];
				image.setImageBitmap(bm);
				break;
			case MSG_GOTO_MAIN:	//跳到主界面
				//从 meta-data 中取出目标 activity 名称
				String mainActivityName = KsUtil.getMetaDataStringFromActivity(KsConstants.MAIN_ACTIVITY_META, null, KaiserActivity.this);
				KsLog.i("中间件闪屏后目标activity：" + mainActivityName);
				// With no meta-data the handler returns without calling finish(), so the splash
				// stays on screen.
				if (mainActivityName == null) {
					KsLog.i(KsConstants.MAIN_ACTIVITY_META + "  不存在,为null");
					return ;
				}
				Intent intent = new Intent();
				intent.setClassName(getPackageName(), mainActivityName);
				startActivity(intent);
				// finish() removes the splash from the back stack, so Back from the target
				// activity does not return to it.
				finish();
				break;
			}
		}
	};
	/**
	 * 增加闪屏的具体实现
	 * @param splashList 文件列表
	 */
	private void addSplash(String[] splashList) throws IOException {
		// An empty list only logs; the empty ImageView is still added and delayTime stays 0, so
		// the jump is immediate.
		if (splashList.length == 0)
			KsLog.i("没有闪屏");
		//找到容器
		RelativeLayout viewRoot = (RelativeLayout) findViewById(ResUtil.getId(this, "ks_splash_root_layout"));
		ImageView imgFull = new ImageView(this);
		imgFull.setScaleType(ScaleType.FIT_XY);
		RelativeLayout.LayoutParams imgParamsFull= new LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);//宽,高
		imgFull.setLayoutParams(imgParamsFull);
		AssetManager asset = getAssets();
		Bitmap bm = null;
		int lastTime = 0;
		for (String filePath : splashList) {
			if (StringUtils.isNotEmpty(filePath)) {
				String[] param = filePath.split("_");
				int time = Integer.parseInt(param[1].split("\\.")[0]);
				InputStream inStream = asset.open(KsConstants.SPLASH_PATH + "/" + filePath);
				bm = BitmapFactory.decodeStream(inStream);
				inStream.close();
				KsLog.i("图片已经获取:" + filePath);
				Message msg = new Message();
				msg.what = MSG_ADD_IMAGE;
				msg.obj = new Object[]{imgFull, bm};
				// With the example above, a_2000 is shown at 0 ms and b_3000 at 2000 ms, and it
				// stays until the jump at 5000 ms.
				mHandler.sendMessageDelayed(msg, lastTime);
				lastTime += time; //每张图的延迟是之前所有图片显示时长之和
			}
		}
		// The view is attached after the messages are queued; even a 0 ms message runs only after
		// onCreate returns on the main thread, so the view is already in the layout by then.
		viewRoot.addView(imgFull);
	}
}
