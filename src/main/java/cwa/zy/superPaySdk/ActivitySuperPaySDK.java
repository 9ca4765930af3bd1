/*
 * Starts one payment through LdysTools on the UI thread and passes the result to the caller's
 * callback. superPay stores the context and callback in static fields and reads a key string from
 * a bundled resource. It then restores any card type saved from an earlier partial payment of the
 * same billing id, loads the stored billing data and sends the amount. LdysCallBack clears or
 * saves that card type in SharedPreferences, stores any returned billing data and forwards the
 * result. The preference helpers read savedContext, so they work only after superPay's runnable
 * has set it.
 */
package cwa.zy.superPaySdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zy.ldys.android.LdysTools;
import com.zy.ldys.android.LdysToolsCallBackInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ActivitySuperPaySDK
{
	/**
	 * SharedPreferences file holding, per billing id, the card type left by a partial payment.
	 */
	private static final String PATH_BILLING_SAVE = "storePayPartOfCardType";
	/**
	 * Record name used with PublicTools at index 0 for the billing data blob handed to and
	 * returned by LdysTools.
	 */
	private final static String RMS_FILE_NAME  ="billOfsdk";
	private static final String palnumPath = "/palnum.txt";
	
	public final static byte CHINA_MOBILE_TYPE  =    0x00;  //中国移动(0)
	public final static byte CHINA_UNICOM_TYPE  =    0x01;  //中国联通(1) 
	public final static byte CHINA_TELECOM_TYPE =    0x02;  //中国电信(2)
	public final static byte CHIMA_NONE_SIM_CARD_TYPE = (byte)0xFF; //中国无卡(-1)
	private final static byte CHIMA_NOT_USE_SIM_CARD_TYPE = (byte)0XFE; //当前卡不适用(-2)

	private static final String KEY_CARD_TYPE = "cardType";
	private static final String KEY_BILLING_ID = "billingId";
	private static Context savedContext = null;
	static{
		System.out.println("ActivitySuperPaySDK static");
	}
	
	private static SuperToolCallbackInterface supTo = null;
	public static void setPhoneNetworkType(byte cardType){
		LdysTools.setPhoneNetworkType(cardType);
	}
	/**
	 * Set when superPay queues its runnable and cleared at the end of that runnable, so calls made
	 * in between return at once.
	 */
	private static boolean isRuner = false;

	public static void superPay(final Activity context , final SuperToolPayObject supTo1 , final boolean isDebugMode,final String debugAddress)
	{   //如果正在计费中，返回
		if(isRuner==true)return;
		isRuner = true;
		context.runOnUiThread(new Runnable() {
			public void run(){
				// Must be set before getPayPartDataOfCardType runs below, since that helper reads
				// preferences through it.
				savedContext = context;
				supTo   = supTo1.getSuperToolCallbackInterface();

				String palnum = script_File_Read(context , palnumPath);//从文件读取palnum
				LdysTools.createLdysTools(context , supTo1.getGameId() , palnum);
				
				LdysTools.addLdysToolsCallBackInterface(new LdysCallBack());
				//从硬件中获取支付卡种
				LdysTools.setLastPayPartCardType(getPayPartDataOfCardType(supTo1.getBillingId()));
				
				if(isDebugMode){//如果设置了调试模式,则调试计费
					System.out.println("测试模式开启");
					String str = debugAddress;
					LdysTools.getInstence().setDebugMode(str);
				}
				else{
					LdysTools.getInstence().setDebugMode("none");
				}
				
				byte[] alldata = PublicTools.loadRecord(context, RMS_FILE_NAME, 0);

				LdysTools.getInstence().setAllBillingData(alldata);

				int value=supTo1.getValue();
				// Integer division drops the remainder: 250 becomes 2, and 99 becomes 0.
				value=value/100;
				LdysTools.getInstence().sendYB( value , supTo1.getBillingId()  , supTo1.getIsReg()  , supTo1.getBillingDescription() );
				isRuner = false;
			    }
			});
		    }
		/**
		 * Reads a classpath resource as UTF-8 with every CR and LF byte dropped, so "ab\r\ncd\n"
		 * yields "abcd". It returns an empty string when the resource is absent, and when reading
		 * fails it returns "" or the text decoded so far.
		 */
		public static String script_File_Read(Context context , String filename){
		String str1 = "";
		InputStream is = context.getClass().getResourceAsStream(filename);
		if(is == null){
			System.out.println("失败 InputStream == null");
			return str1;
		}
		ByteArrayOutputStream outStr = new ByteArrayOutputStream(); 
		try {
			int ch = 0;
			while ((ch = is.read()) != -1) {
					if(ch !='\r'&&ch !='\n')outStr.write(ch); 
			}
			byte[] buff = outStr.toByteArray();
			str1 = (new String(buff, "UTF-8"));
			is.close();
			outStr.close();
		} 
		catch (Exception e) {// 处理异常
			e.printStackTrace();
		}
		return str1;
		}

		private static class LdysCallBack implements LdysToolsCallBackInterface
		{
			@Override
			public void callBack(boolean flag , String billingID , boolean isPayPart , byte payPartPayCardType,byte[] savedDate)
			{
				SuperToolPayResultObject supObj = new SuperToolPayResultObject(billingID , flag , isPayPart);
				//计费成功则删除保存的卡种，部分扣费失败则将卡种保存至硬件
				if(flag){
					deletePayParDataOfCardType(billingID);
				}else{
					if(isPayPart){
						savePayPartDataOfCardType(billingID, payPartPayCardType);
					}
				}
				// A null blob leaves the stored record unchanged.
				if(savedDate != null){
					PublicTools.saveRecord(savedContext, RMS_FILE_NAME, 0, savedDate);
				}
				
				supTo.suterToolPayCallback(supObj);
		    }
		}
		
		private static void deletePayParDataOfCardType(String billingId){
			SharedPreferences saved = savedContext.getSharedPreferences(PATH_BILLING_SAVE,0);
			SharedPreferences.Editor localEditor = saved.edit();
			// Keys are a prefix plus the billing id, so each id has its own pair of entries.
			localEditor.remove(KEY_BILLING_ID+billingId);
			localEditor.remove(KEY_CARD_TYPE+billingId);
		    localEditor.commit();
		}
		
		private static void savePayPartDataOfCardType(String billingId , byte cardType){
			SharedPreferences saved = savedContext.getSharedPreferences(PATH_BILLING_SAVE,0);
			SharedPreferences.Editor localEditor = saved.edit();
			localEditor.putString(KEY_BILLING_ID+billingId, billingId);
			localEditor.putInt(KEY_CARD_TYPE+billingId, cardType);
		    localEditor.commit();
		}
		
		private static byte getPayPartDataOfCardType(String billingId){
			SharedPreferences saved = savedContext.getSharedPreferences(PATH_BILLING_SAVE,0);
			String keyBillingId = saved.getString(KEY_BILLING_ID+billingId, "none");
			// Returns the saved type only when the stored id matches, so an id with nothing saved
			// gets CHIMA_NONE_SIM_CARD_TYPE. The byte is stored as an int, so 0xFF goes in as -1
			// and comes back as the same byte.
			if(billingId.equals(keyBillingId))return (byte)saved.getInt(KEY_CARD_TYPE+billingId, CHIMA_NONE_SIM_CARD_TYPE);
			else return CHIMA_NONE_SIM_CARD_TYPE;
		}
}
