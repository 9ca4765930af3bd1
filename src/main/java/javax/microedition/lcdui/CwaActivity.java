/*
 * Hosts a Java ME game inside an Android Activity, along with the ad, logo-video and in-app
 * billing code around it. onCreate reads device.properties into screen size, font sizes, system
 * properties and a key-name map, sizes the window, asks jam to launch a MIDlet if none is current,
 * and queues the game view. Screen switches (ad, more games, logo video, game view, every-ad,
 * tips) are requested through doHandler, which posts a code to handler so the switch runs on the
 * main thread. Finishing the logo video creates hpc, which the ad, more-games, every-ad and tips
 * branches use. Billing is set up by initDungeons, given a product by onCashItemSelected, and
 * reports its results back through bi.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.Util.AndroidUtil;
import com.android.Util.SpecialKey;
import com.cwa.GameLib.GameLogic;
import com.cwa.net.HttpConnect;
import com.cwa.net.Tips;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.easyAppPublisher.EasyAppPublisher;
import com.tapjoy.easyAppPublisher.TapJoyInterface;
import com.zy.ldys.android.R;

import cwa.qiyao.masterkongfuTencent.BillingService;
import cwa.qiyao.masterkongfuTencent.Consts;
import cwa.qiyao.masterkongfuTencent.PurchaseDatabase;
import cwa.qiyao.masterkongfuTencent.PurchaseObserver;
import cwa.qiyao.masterkongfuTencent.ResponseHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletManager;

/**
 * 该类为Android下的Activity启动类
 * 是MIDlet和java ME游戏的入口
 */
public class CwaActivity extends Activity implements SpecialKey,AdListener ,MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {

	private static final String LOG_TAG = "CwaActivity";
	/**
	 * Lifecycle events and exit requests are forwarded to the MIDlet manager singleton held here.
	 */
	private MIDletManager jam = MIDletManager.getInstance();
	//是否为全屏
	private boolean isFullWindow = false;
	/**
	 * Static handle used by getInstance() and every static helper.
	 */
	public static CwaActivity cwaActivity = null;
	//address view for the java ME game
	private static View curCanvas = null;
	public static RelativeLayout relativeLayout=null;
	/**
	 * Application context cached lazily by getContextInstance.
	 */
	private static Context context;
	//是否添加广告
	private static boolean add_Ad=false;
	
	/**
	 * Ad layout supplied through setLayout; it is added to the main layout in onCreate only if
	 * setAd(true) was called before that.
	 */
	public RelativeLayout rl_ad;
	public AbsoluteLayout ab_ad;
	public RelativeLayout rl_logo;
	
	public MVideoView mVideoView;

	public AbsoluteLayout.LayoutParams lp0;
	//广告view
	public AdView adView;
	public WebView webView;
	public Bitmap backImg;
	//是否显示广告
	public boolean isAdVisibility;
	
	/**
	 * Style passed to hpc.changeMoreGameLayout when an AD or MORE_GAME message is handled.
	 */
	public int moreGameShowStyle;
	
	private DisplayMetrics dm;
	//连网类
	public HttpConnect hpc;
	//连接广告的次数
	int adConnectCout;
	//普通广告样式index
	public static final int AD = 0;
	//更多游戏广告
	public static final int MORE_GAME=1;
	//startlogo动画
	public static final int LOGO_VIDIO=2;
	//游戏界面
	public static final int GAME_VIEW = 3;
	//every广告
	public static final int EVERY_AD = 4;
	//提示框
	public static final int TIPS = 5;
	//广告样式
	int style;
	
	public static CwaActivity getInstance(){
		return cwaActivity;
	}
	//杀掉后台运行的程序
	private void killBackgroundProcess(){
		// Walks every running process the system reports and kills each one, other than this
		// process, whose importance value exceeds 300; larger importance values mark processes the
		// system considers less needed.
		ActivityManager activityManager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
	    	//获得当前运行的进程
		List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
	    	//获得当前进程id
        	int mypid = android.os.Process.myPid();
        	for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) {
        		//如果是其他的后台进程,杀掉
			if (runningAppProcessInfo.pid != mypid && runningAppProcessInfo.importance>300) {
            			android.os.Process.killProcess(runningAppProcessInfo.pid);
            		}
        	} 
	} 
	
	protected CwaActivity() {
		// Only the first instance registers itself, so a later instance still sees the earlier
		// object from getInstance().
		if( cwaActivity == null) cwaActivity = this;
	}
	
	public static Context getContextInstance(){
		// Cached on first call, which requires getInstance() to be non-null at that point;
		// otherwise the dereference throws.
		if(context == null)
			context = CwaActivity.getInstance().getApplicationContext();
		return context;
	}
	
	public void setCanvas( Canvas canvas ) {
		// Stores the canvas's Android view in a static field so setContentView() can show it
		// later.
		curCanvas = canvas.getView();
	}
	
	
	public View getCanvas(){
		return curCanvas;
	}
	
	private void setFullScreen(){
		// Hides the status bar and removes the title; requestWindowFeature must run before
		// setContentView, which is why onCreate calls this before inflating R.layout.main.
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	private void initActivity(){
	//保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onLowMemory() {
		//内存过低，时Android系统回调此方法 杀掉后台运行的程序
		killBackgroundProcess();
		super.onLowMemory();
	}
	
	private void setFullWindow(boolean mode){
	    isFullWindow = mode;
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
		//创建Activity时调用此方法
  		@Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                killBackgroundProcess();
                initActivity();
                // Properties are applied first because isFullWindow comes from screen.fullscreen
                // and must be known before setFullScreen and setContentView run.
                initDevice( loadProperties() );
                if( isFullWindow ){
                	setFullScreen();
                }
                // Physical display size in pixels is published to AndroidUtil alongside the Java
                // ME screen size read from the properties.
                dm = new DisplayMetrics();
		 		getWindowManager().getDefaultDisplay().getMetrics(dm);
		 		AndroidUtil.DM_X = dm.widthPixels;
		 		AndroidUtil.DM_Y = dm.heightPixels;
                // The launch request is skipped when the manager already has a current MIDlet.
                if( jam.getCurrenMIDlet() == null ) 
                	jam.requestMIDletLauncher();
                setContentView(R.layout.main);
                // The inflated root layout replaces any earlier static value; the ad, video and
                // game views are all swapped inside it.
                relativeLayout = findViewById(R.id.mainLayout);
                //addView广告布局
                if(add_Ad){
                    relativeLayout.addView(rl_ad);
                }
                //显示游戏界面
                getInstance().showGameView();
                // The ad view is built with this activity as its context but is not attached to
                // any layout here.
                adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        }

  		private void initLayout(){
  		    relativeLayout = new RelativeLayout(this);
  		    relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
  		}	
  		
  		//是否打开TapJoy广告平台
  		public boolean isTapJoyOpen;
  		//APPpublisher
  		public EasyAppPublisher tapJoy;
  		public void setTapJoyInterface(TapJoyInterface ti){
  	  		// tapJoy exists only after tapJoyIsOpen() has run, so the interface is forwarded only
  	  		// from then on.
  	  		if(isTapJoyOpen()){
  	  			tapJoy.setTapJoyInterface(ti);
  	  		}
  	  	}

  			public void setLayout(RelativeLayout rl){
  				rl_ad = rl;
  			}
  					
  			public static void setAd(boolean isadd){
  				// Has effect only if called before onCreate, since the flag is read only there.
  				add_Ad = isadd;
  			}
  			
                /**
                 * Returns an empty Properties when device.properties is missing or unreadable;
                 * try-with-resources closes the stream either way.
                 */
                private static final Properties loadProperties() {
                        Properties device_properties = new Properties();
                        try {
                                try( InputStream is = AndroidUtil.getResourceAsStream( "device.properties" ) ){
                                        device_properties.load( is );
                                }
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                        return device_properties;
                }
                
                /**
                 * Every step runs inside one try block, so a non-numeric value such as
                 * screen.width=abc throws NumberFormatException and all later steps (fonts, system
                 * properties, key codes) are skipped; the error is only logged.
                 */
                private void initDevice( Properties properties ) {
                	try{
                		// A missing value, or any value other than "true" (case ignored by
                		// parseBoolean), leaves the window non-fullscreen.
                		if( properties.containsKey("screen.fullscreen") ) {
                			boolean isFull = Boolean.parseBoolean(properties.getProperty("screen.fullscreen"));
                			setFullWindow( isFull );
                		}else 
                			setFullWindow( false );
                		// A missing size is only logged, leaving AndroidUtil's existing value
                		// untouched.
                		if( properties.containsKey("screen.width") )
                			AndroidUtil.J2ME_SCREEN_X = Integer.parseInt(properties.getProperty("screen.width"));
                		else {
                			Log.e(LOG_TAG, "j2me game width not found");
                		}
                		if( properties.containsKey("screen.height") )
                			AndroidUtil.J2ME_SCREEN_Y = Integer.parseInt(properties.getProperty("screen.height"));
                		else {
                			Log.e(LOG_TAG, "j2me game height not found");
                		}
                		// FONT_SIZE slots 0, 1 and 2 hold the small, medium and large sizes.
                		if( properties.containsKey("font.size.small"))
                			AndroidUtil.FONT_SIZE[0] = Integer.parseInt(properties.getProperty("font.size.small"));
                		else{
                			Log.e(LOG_TAG, "font.small is not found");
                		}
                		if( properties.containsKey("font.size.medium"))
                			AndroidUtil.FONT_SIZE[1] = Integer.parseInt(properties.getProperty("font.size.medium"));
                		else{
                			Log.e(LOG_TAG, "font.medium is not found");
                		}
                		if( properties.containsKey("font.size.large"))
                			AndroidUtil.FONT_SIZE[2] = Integer.parseInt(properties.getProperty("font.size.large"));
                		else{
                			Log.e(LOG_TAG, "font.large is not found");
                		}
                		//set system properties
                		Set<?> keySet = properties.keySet();
                		// Every property, including the screen and key entries, is also copied
                		// into System properties, where System.getProperty can read it.
                		for( Object key: keySet ){
                			String value = properties.getProperty((String)key);
                			System.setProperty((String)key, value);
                		}
                		// Digit keys: for example key.5=53 stores 53 under the name NUM_5; values
                		// are trimmed before parsing, and absent digits are left out of the map.
                		for( int i = 0; i < 10; i++){
                			if( properties.containsKey("key." + i) ){
                				String key_value = properties.getProperty("key." + i).trim();
                				int key_code = Integer.parseInt(key_value);
                				KEY_NAME_AND_CODE.put("NUM_" + i, key_code);
                			}
                		}
                		// Named keys are stored under the name itself, so key.X maps NAME_KEYS
                		// entry X to its code; SPECIAL_KEYS below follow the same pattern.
                		for( int i= 0; i < NAME_KEYS.length; i++){
                			if( properties.containsKey("key." + NAME_KEYS[i]) ){
                				String key_value = properties.getProperty("key." + NAME_KEYS[i]).trim();
                				int key_code = Integer.parseInt(key_value);
                				KEY_NAME_AND_CODE.put(NAME_KEYS[i], key_code);
                			}
                		}
                		//读取特殊KEY
                		for( int i= 0; i < SPECIAL_KEYS.length; i++){
                			if( properties.containsKey("key." + SPECIAL_KEYS[i]) ){
                				String key_value = properties.getProperty("key." + SPECIAL_KEYS[i]).trim();
                				int key_code = Integer.parseInt(key_value);
                				KEY_NAME_AND_CODE.put(SPECIAL_KEYS[i], key_code);
                			}
                		}
                		
                	}catch(Exception e){
                		Log.e(LOG_TAG, "read device error: " + e.toString());
                	}
                }
                
                protected void setMIDlet( MIDlet midlet ){
                	jam.setMIDlet(midlet);
                }
                
                public void setContentView(){
                	// Shows the view stored by setCanvas; before setCanvas is called, the content
                	// is left unchanged and only an error is logged.
                	if( curCanvas  != null )
                		getInstance().setContentView(curCanvas);
                	else{
                		Log.e( LOG_TAG , "current canvas is null");
                	}
                	
                }
                
                @Override
                protected void onPause() {
                        super.onPause();
                        // Pauses the running MIDlet whenever the activity leaves the foreground.
                        jam.notifyPaused();
                        //暂停Tapjoy广告平台
                        if(isTapJoyOpen()){
                    		tapJoy.onPause();
                        }
                }
                
                @Override
                protected void onResume() {
                        super.onResume();
                        jam.notifyResumed();
                        System.out.println("onResume--------------------------------");
                        // TapJoy is resumed only after a click has set GameLogic.isClickTapJoy,
                        // and the flag is cleared so the next ordinary resume skips it.
                        if(GameLogic.isClickTapJoy && isTapJoyOpen()){
                        	//点击过Tapjoy后恢复Tapjoy广告平台
                        	tapJoy.onResume();
                        	GameLogic.isClickTapJoy = false;
                        }
                }
                
                @Override
                protected void onDestroy() {
                        super.onDestroy();
                       System.exit(0);
                       android.os.Process.killProcess(android.os.Process.myPid());
                       //释放计费服务
                       destroyDungeons();
                       //close Tapjoy广告平台
                       if(isTapJoyOpen()){
                    	   tapJoy.onDestroy();
                       }
                }
                
                /**
                 * 该方法是退出游戏时弹出的退出对话框
                 * @return Dialog对象
                 */
                public AlertDialog showExitDialog(){
                	// Builds and shows the dialog at once; callers pause the MIDlet first, and
                	// each way out either ends it or resumes it.
                	AlertDialog aler = 
					new AlertDialog.Builder(this )
					.setMessage( R.string.ok_exit )
					.setTitle( R.string.app_name )
					.setPositiveButton( R.string.Yes, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int which ) {
							// Yes ends the game: the MIDlet is told it is destroyed before the
							// manager is asked to exit.
							if( which == AlertDialog.BUTTON_POSITIVE ){
								jam.notifyDestroyed();
								jam.notifyExit();
							}
						}
					})
					.setNegativeButton( R.string.No, new DialogInterface.OnClickListener() {
						public void onClick( DialogInterface dialog, int which ) {
							// No resumes the MIDlet that was paused before the dialog opened.
							dialog.dismiss();
							jam.notifyResumed();
						}
					})
					.setIcon(R.drawable.icon)
					.show();
        			//对话框按键事件
        			aler.setOnKeyListener( new DialogInterface.OnKeyListener() {

						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							// Back and Search close the dialog the same way as No, but only on
							// key-down; returning true for both down and up consumes the whole
							// press, so it never reaches the dialog's default cancel handling.
							switch( keyCode ){
							case KeyEvent.KEYCODE_SEARCH:
							case KeyEvent.KEYCODE_BACK:
								if(event.getAction() == KeyEvent.ACTION_DOWN){
									dialog.dismiss();
									jam.notifyResumed();
								}
								return true;
							}
							return false;
						}
        			});
        			return aler;
                }

				public ConnectivityManager getConnectivityManager(){
					return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				}
				
				public void onDismissScreen(Ad ad) {
				}

				/**
				 * 当调用AdView.loadAd(AdRequest)失败时发送
				 */
				public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
					//如果当前有网络链接 && 广告连网次数小于5次
					if(isCheckNetAvailable(this) && adConnectCout<5){
						// Failures are counted only while a network connection is available, and
						// the count stops at 5.
						adConnectCout++;
					}
					Log.i("AD", " AdView.loadAd 失败时发送");
				}

				public void onLeaveApplication(Ad ad) {
				}

				public void onPresentScreen(Ad ad) {
					
				}

				public void onReceiveAd(Ad ad) {
					Log.i("AD", " AdView.loadAd 成功时发送");
				}
				
				/**
				 * 
				 * @param Visibility 是否显示广告
				 * @param style 广告样式
				 */
				public void setAdVisibility(boolean Visibility,int style){
					isAdVisibility = Visibility;
					this.style = style;
					// An AD message is handled by the MORE_GAME branch, so the layout change uses
					// moreGameShowStyle, not the style stored here.
					doHandler(AD);
					isAdVisibility = false;
				}
				
				/**
				 * 显示更多游戏界面
				 * @param style 样式
				 */
				public void showMoreGameView(int style){
					// The style is stored before the message is sent, so handleMessage reads it
					// from whichever thread this is called.
					moreGameShowStyle = style;
					doHandler(MORE_GAME);
				}
				
				/**
				 * 通过handler 显示startlogo
				 */
				public void showLogoVidioView(){
					doHandler(LOGO_VIDIO);
				}
				
				/**
				 * 通过handler 显示游戏主界面
				 */
				public void showGameView(){
					doHandler(GAME_VIEW);
				}
				
				/**
				 * 显示开头every广告界面
				 */
				public void showEveryAd(){
					doHandler(EVERY_AD);
				}
				
				/**
				 * 弹出对话框提示，是否继续等待
				 */
				public void showTips(){
					doHandler(TIPS);
				}
				
				/**
				 * 调用handler
				 */
				public void doHandler(int what){
					
					// The message is queued on handler, which belongs to the main thread where the
					// activity is constructed, so switches requested from a game thread run there.
					Message message=new Message();
					message.what=what;
					handler.sendMessage(message);
				}
				
				public void setBackImg(Bitmap Bk){
					backImg = Bk;
				}
				
				/**
				 * 处理界面切换的handler
				 */
				public Handler handler=new Handler(){
					@Override
					public void handleMessage(Message msg){
						super.handleMessage(msg);
						switch(msg.what){
						// AD has no break and shares the more-games branch. hpc is assigned only
						// in onCompletion, so this branch, EVERY_AD and TIPS need the logo video
						// to have finished; before that, hpc is null.
						case AD://显示广告
						case MORE_GAME://显示更多游戏广告
							
							hpc.changeMoreGameLayout(moreGameShowStyle);
							
							break;
						case LOGO_VIDIO://显示startlogo动画
							setVideo();
							break;
						case GAME_VIEW://显示游戏主界面
							setGameView();
							break;
						case EVERY_AD://进入每次都显示的广告
							hpc.showEveryAd();
							break;
						case TIPS://弹出提示框
							// A new Tips dialog is created for every TIPS message.
							Tips tips=new Tips(hpc,cwaActivity);
							tips.show();
							break;
						}
					}
				};

				/**
				 * 用以判断视频是否播放完毕
				 */
				public boolean isCompletVidio = false;
				/**
				 * Replaces everything in the main layout with a full-size video view playing the
				 * raw logo resource; later calls reuse the same MVideoView.
				 */
				public void setVideo() {
					if(mVideoView==null)
						mVideoView=new MVideoView(CwaActivity.getInstance());
					relativeLayout.removeAllViews();
					relativeLayout.setGravity(Gravity.CENTER);
					mVideoView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					relativeLayout.addView(mVideoView);
					// The android.resource URI addresses the raw resource by package name and
					// resource id.
					Uri mUri=Uri.parse("android.resource://"
							+ CwaActivity.getInstance().getPackageName() + "/" + R.raw.logo);
					//设置播放完成、错误监听事件
					mVideoView.setOnCompletionListener(this);
					mVideoView.setOnErrorListener(this);
					mVideoView.setVideoURI(mUri);
					//获取焦点
					mVideoView.requestFocus();
					mVideoView.start();
					mVideoView.setOnKeyListener(new View.OnKeyListener() {
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							Log.i("keyCode", "keyCode==" + keyCode);

							// Back or Search: only the first key-down opens the exit dialog, and
							// only when AndroidUtil.showExit allows it; repeats are consumed
							// silently and key-up is passed on.
							if (keyCode == KeyEvent.KEYCODE_SEARCH
									|| keyCode == KeyEvent.KEYCODE_BACK) {
								Log.i("AD", "vidio返回");
								if (event.getAction() == KeyEvent.ACTION_DOWN) {
									if (event.getRepeatCount() == 0
											&& AndroidUtil.showExit) {
										MIDletManager.getInstance()
												.notifyPaused();
										getInstance().showExitDialog();

									} 
								}else
									return false;
							}else if (keyCode == KeyEvent.KEYCODE_HOME) {
								// Home finishes the activity while the video is showing; any other
								// key is passed on.
								System.out.println("主页");
								finish();
							}else
								return false;
							return true;
						}
					});
					Log.i("AD", "显示视频");
				}

				public void setGameView() {
					// Hands the game view setup to the canvas held by Display.
					Display.getCanvas().initGameView();
				} 

	        /**
	         * 检测当前网络是否可用
	         * @return TRUE:可用 FALSE：不可用
	         */
			public static boolean isCheckNetAvailable(Context context)
			{
					// Returns true only when an active network exists and reports itself
					// available; a missing network, an unavailable one or any exception yields
					// false.
					boolean isCheckNet = false;
					try {
						ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);	
						NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
						if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) 
							isCheckNet = false;
						 else 
							isCheckNet = true ;
					} catch (Exception ex) {
						ex.printStackTrace();
						isCheckNet = false;
					}
					return isCheckNet;
			} 

			public void onCompletion(MediaPlayer mp) {
				Log.i("AD", "视频播完");
				// Once this is set, Home no longer finishes the activity in onKeyDown.
				isCompletVidio = true;
				// The HttpConnect created here is the one the ad, more-games, every-ad and tips
				// messages use; a second completion replaces it with a new instance.
				hpc = new HttpConnect(this);
			}
			
			public boolean isCompletVidio(){
				return isCompletVidio;
			}

			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false tells the player that this listener did not handle the error.
				return false;
			}
			
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				Log.i("keyCode", "keyCode==" + keyCode);
				// Back follows the same rules as the video's key listener: the first key-down,
				// when showExit allows it, pauses the MIDlet and opens the exit dialog.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					Log.i("AD", "Activity返回");
						if (event.getAction() == KeyEvent.ACTION_DOWN) {
							if (event.getRepeatCount() == 0
									&& AndroidUtil.showExit) {
								MIDletManager.getInstance()
										.notifyPaused();
								getInstance().showExitDialog();

							} 
						}else
							return false;
				}else if(keyCode == KeyEvent.KEYCODE_HOME && !isCompletVidio){
					// Home finishes the activity only before the logo video completes; after that,
					// Home and every other key fall through to the default handling.
					System.out.println("主页");
					finish();
			}else return super.onKeyDown(keyCode, event);
				
				return true;
			}
			
			/**
			 * Receives billing results and every-ad callbacks; it must be set before
			 * everyAdResponse or any billing callback, because those dereference it.
			 */
			BillingInterface bi;
			public void setBillingInterface(BillingInterface billingInterface){
				bi=billingInterface;
			}

			public void everyAdResponse() {
				bi.everyAdResponse();
			}
			
			public void tapJoyIsOpen(){
				System.out.println("tapJoy开启***********************************");
				// Creates the publisher and turns on every isTapJoyOpen() guard in the lifecycle
				// methods.
				tapJoy = new EasyAppPublisher(this);
				isTapJoyOpen = true;
			}
			
			
			public boolean isTapJoyOpen(){
				return isTapJoyOpen;
			}
			
			private static final String TAG = "Dungeons";

		    private static final int DIALOG_CANNOT_CONNECT_ID = 1;
		    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;
		    /**
		     * Set when billing is found unsupported, and passed to bi when billing fails.
		     */
		    public boolean billingNoSupported;
		    
		    private enum Managed { MANAGED, UNMANAGED }

		    // Used for storing the log text.
		    private static final String LOG_TEXT_KEY = "DUNGEONS_LOG_TEXT";

		    // The SKU of the item that the user has selected for purchase.
		    private String mSku;

		    // The item name of the item that the user has selected for purchase.
		    private String mItemName;

		    // A handle to the application's billing service.
		    private BillingService mBillingService;

		    // Used by BillingService and ResponseHandler to send UI information.
		    private Handler mHandler;

		    // Each product in the catalog is either MANAGED or UNMANAGED.
		    // 商品目录
		    private static final CatalogEntry[] CATALOG = new CatalogEntry[] {
		        new CatalogEntry("quanba1", R.string.quanba1, Managed.UNMANAGED),
		        new CatalogEntry("quanba2", R.string.quanba2, Managed.UNMANAGED),
		        new CatalogEntry("quanba3", R.string.quanba3, Managed.UNMANAGED),
		        new CatalogEntry("quanba4", R.string.quanba4, Managed.UNMANAGED),
		        new CatalogEntry("quanba5", R.string.quanba5, Managed.UNMANAGED),
		    };

		    private DungeonsPurchaseObserver mDungeonsPurchaseObserver;

		    private PurchaseDatabase mPurchaseDatabase;
		    /**
		     * Product ids known to be purchased, filled from the database and by PURCHASED state
		     * changes.
		     */
		    private Set<String> mOwnedItems = new HashSet<String>();
		
		    /**
		     * Preference flag recorded after a successful transaction restore, so restoreDatabase
		     * keeps asking for a restore until one succeeds.
		     */
		    private static final String DB_INITIALIZED = "db_initialized";
		    /**
		     * The developer payload that is sent with subsequent
		     * purchase requests.
		     */
		    private String mPayloadContents = null;
		    /**
		     * Must run before ClickToBuyCashItem or destroyDungeons, which use the service and
		     * database created here. new Handler() binds to the calling thread's looper, so this
		     * needs a looper thread such as the main thread. The observer is registered before the
		     * support check so that later billing responses reach it.
		     */
		    public void initDungeons() {
		        mHandler = new Handler();
		        mDungeonsPurchaseObserver = new DungeonsPurchaseObserver(mHandler);
		        mBillingService = new BillingService();
		        mBillingService.setContext(this);
		        mPurchaseDatabase = new PurchaseDatabase(this);
		        ResponseHandler.register(mDungeonsPurchaseObserver);
		        // Check if billing is supported.
		    	if(!mBillingService.checkBillingSupported()){
		            Log.i(TAG, "supported: ");
		            
		            // A failed check shows the cannot-connect dialog and sets billingNoSupported;
		            // the objects created above stay in place.
		            showDialog(DIALOG_CANNOT_CONNECT_ID);
		            billingNoSupported=true;
		    	}
		    }
		    
		    @Override
		    protected void onStart() {
		        super.onStart();
		    }

		    @Override
		    protected void onStop() {
		        super.onStop();
		    }

		    /**
		     * Needs initDungeons to have run; before that, both fields are null.
		     */
		    protected void destroyDungeons() {
		        // Close the purchase database and unbind the billing service.
		        mPurchaseDatabase.close();        
		        mBillingService.unbind();
		    }
		    
		    @Override
		    protected void onSaveInstanceState(Bundle outState) {
		        super.onSaveInstanceState(outState);
		    }

		    @Override
		    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		        super.onRestoreInstanceState(savedInstanceState);
		    }

		    @Override
		    protected Dialog onCreateDialog(int id) {
		        Dialog dialog;
		        // Maps the ids passed to showDialog to warning dialogs; any other id yields null.
		        switch (id) {
		            case DIALOG_CANNOT_CONNECT_ID:
		                dialog = createDialog(R.string.cannot_connect_title,
		                    R.string.cannot_connect_message);
		                break;
		            case DIALOG_BILLING_NOT_SUPPORTED_ID:
		                dialog = createDialog(R.string.billing_not_supported_title,
		                    R.string.billing_not_supported_message);
		                break;
		            default:
		                dialog = null;
		                break;
		        }
		        return dialog;
		    }

		    private Dialog createDialog(int titleId, int messageId) {
		        // Help link with its locale placeholders filled in; the learn-more button opens it
		        // with an ACTION_VIEW intent.
		        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
		        Log.i(TAG, "helpUrl:" + helpUrl);
		        final Uri helpUri = Uri.parse(helpUrl);

		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle(titleId)
		            .setIcon(android.R.drawable.stat_sys_warning)
		            .setMessage(messageId)
		            .setCancelable(false)
		            .setPositiveButton(android.R.string.ok, null)
		            .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                    Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
		                    startActivity(intent);
		                }
		            });
		        return builder.create();
		        
		    }
		    
		    /**
		     * With a default locale of zh_CN, ".../%lang%/%region%" becomes ".../zh/cn"; a string
		     * with neither placeholder is returned unchanged.
		     */
		    private String replaceLanguageAndRegion(String str) {
		        // Substitute language and or region if present in string
		        if (str.contains("%lang%") || str.contains("%region%")) {
		            Locale locale = Locale.getDefault();
		            str = str.replace("%lang%", locale.getLanguage().toLowerCase());
		            str = str.replace("%region%", locale.getCountry().toLowerCase());
		        }
		        return str;
		    }
		    
		    private void prependLogEntry(CharSequence cs) {
		        SpannableStringBuilder contents = new SpannableStringBuilder(cs);
		        contents.append('\n');
		        
		    }

		    /**
		     * Builds a line with the product id in bold, followed by the activity text.
		     */
		    private void logProductActivity(String product, String activity) {
		        SpannableStringBuilder contents = new SpannableStringBuilder();
		        contents.append(Html.fromHtml("<b>"+ product + "</b>: "));
		        contents.append(activity);
		        prependLogEntry(contents);
		    }

		    private void restoreDatabase() {
		        // Preferences are private to this activity; the flag stays false until
		        // onRestoreTransactionsResponse receives RESULT_OK, so each supported-billing
		        // callback before that requests a restore and shows the toast again.
		        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		        boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		        if (!initialized) {
		            mBillingService.restoreTransactions();
		            Toast.makeText(this, R.string.restoring_transactions, Toast.LENGTH_LONG).show();
		        }
		    }
		    
		    private void initializeOwnedItems() {
		        // Queries the purchase database on a new thread instead of the caller's thread.
		        new Thread(new Runnable() {
		            public void run() {
		                doInitializeOwnedItems();
		            }
		        }).start();
		    }

		    private void doInitializeOwnedItems() {
		        Cursor cursor = mPurchaseDatabase.queryAllPurchasedItems();
		        // A null cursor leaves mOwnedItems unchanged.
		        if (cursor == null) {
		            return;
		        }

		        final Set<String> ownedItems = new HashSet<String>();
		        try {
		            // The column lookup throws if _id is absent; the finally block still closes
		            // the cursor.
		            int productIdCol = cursor.getColumnIndexOrThrow("_id");
		            while (cursor.moveToNext()) {
		                String productId = cursor.getString(productIdCol);
		                ownedItems.add(productId);
		            }
		        } finally {
		            cursor.close();
		        }

		        // Add the owned items on the UI thread.
		        mHandler.post(new Runnable() {
		            public void run() {
		                mOwnedItems.addAll(ownedItems);
		            }
		        });
		    }
		    
		    public void ClickToBuyCashItem(){
		    // Buys the product chosen by the last onCashItemSelected; before that call, mSku and
		    // mItemName are null.
		    Log.d(TAG, "buying: " + mItemName + " sku: " + mSku);
		    // mPayloadContents is never assigned in this class, so the payload sent is null.
		    if (!mBillingService.requestPurchase(mSku, mPayloadContents)) {
		    	// A rejected request shows the not-supported dialog and passes bi the current
		    	// billingNoSupported value, which may still be false.
		    	showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		    	bi.onBillingSupported(billingNoSupported);
		       }
		    }
		    
		    int cashItemId;
			public void onCashItemSelected(int position) {
				// cashItemId is the catalog position plus 7, so position 0 gives 7 and position 4
				// gives 11; it is later passed to bi.PurchaseResponse. A position outside 0 to 4
				// throws ArrayIndexOutOfBoundsException.
				cashItemId = position+7;
				mItemName = getString(CATALOG[position].nameId);
		        mSku = CATALOG[position].sku;
			}

			/**
			 * Receives billing callbacks through mHandler and turns them into dialogs, owned-item
			 * updates and bi notifications.
			 */
			private class DungeonsPurchaseObserver extends PurchaseObserver {
		        public DungeonsPurchaseObserver(Handler handler) {
		            super(CwaActivity.this, handler);
		        }

		        @Override
		        public void onBillingSupported(boolean supported) {
		            Log.i(TAG, "supported: " + supported);
		            System.out.println("是否支持付费"+billingNoSupported);
		            // Supported billing starts the one-time transaction restore; unsupported
		            // billing sets the flag, shows the dialog and reports true to bi.
		            if (supported) {
		                restoreDatabase();
		            } else {
		            	billingNoSupported = true;
		                showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		                bi.onBillingSupported(billingNoSupported);
		            }
		        }

		        @Override
		        public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
		            int quantity, long purchaseTime, String developerPayload) {
		            Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

		            // A payload, when present, is logged on an indented second line.
		            if (developerPayload == null) {
		                logProductActivity(itemId, purchaseState.toString());
		            } else {
		                logProductActivity(itemId, purchaseState + "\n\t" + developerPayload);
		            }

		            // Only PURCHASED adds to mOwnedItems; other states are only logged, and
		            // nothing is ever removed from the set.
		            if (purchaseState == Consts.PurchaseState.PURCHASED) {
		                mOwnedItems.add(itemId);
		            }
		        }

		        @Override
		        public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
		            Consts.ResponseCode responseCode) {
		            Log.d(TAG, request.mProductId + "计费结果: " + responseCode);
		            // Style AD is 0, which reaches the empty case in sendUmData and does nothing.
		            sendUmData("信用卡回调返回", null, AD);
		            // bi receives the id from the latest onCashItemSelected, not one taken from
		            // request.
		            bi.PurchaseResponse(responseCode, cashItemId);
		            
		            if (responseCode == Consts.ResponseCode.RESULT_OK) {
		                Log.i(TAG, "purchase was successfully sent to server");
		                logProductActivity(request.mProductId, "sending purchase request");
		            } else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {
		                Log.i(TAG, "user canceled purchase");
		                logProductActivity(request.mProductId, "dismissed purchase dialog");
		            } else {
		                Log.i(TAG, "purchase failed");
		                logProductActivity(request.mProductId, "request purchase returned " + responseCode);
		            }
		        }

		        @Override
		        public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
		                Consts.ResponseCode responseCode) {
		            // Only a successful restore records DB_INITIALIZED; on error the flag stays
		            // false, and the restore is requested again on the next supported-billing
		            // callback.
		            if (responseCode == Consts.ResponseCode.RESULT_OK) {
		                Log.d(TAG, "completed RestoreTransactions request");
		                // Update the shared preferences so that we don't perform
		                // a RestoreTransactions again.
		                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		                SharedPreferences.Editor edit = prefs.edit();
		                edit.putBoolean(DB_INITIALIZED, true);
		                edit.commit();            	
		            } else {
		                Log.d(TAG, "RestoreTransactions error: " + responseCode);
		            }
		        }
		    }

		    public void onNothingSelected(AdapterView<?> parent) {
		    }

		    /** 商品目录中的一个条目 */
		    private static class CatalogEntry {
		        public String sku;
		        public int nameId;
		        public Managed managed;

		        public CatalogEntry(String sku, int nameId, Managed managed) {
		            this.sku = sku;
		            this.nameId = nameId;
		            this.managed = managed;
		        }
		    }
		    
		    /**
		     * Only style 1 does any work: EventValue is read as key/value pairs, so
		     * {"a","1","b","2"} gives a→1 and b→2. Style 1 with a null array throws
		     * NullPointerException; every other style does nothing.
		     */
		    public void sendUmData(String EventId,String[] EventValue,int sendStyle){
                     switch(sendStyle){
                     case 1:
                    	 Map<String,String> purchase = new HashMap<String, String>();
                    	 // length/2 rounds down, so 5 elements give 2 pairs and the last element
                    	 // is ignored.
                    	 for(int i=0;i<EventValue.length/2;i++){
                    		 purchase.put(EventValue[2*i], EventValue[2*i+1]);
                    		 System.out.println(EventValue[2*i]+""+EventValue[2*i+1]);
                    	 }
                    	 break;
                     // Case 0 falls into default and does nothing.
                     case 0:
                     	
                     default:
                     	break;
                     }
		    }
}
