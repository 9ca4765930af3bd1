/*
 * Sends check-billing, purchase and restore requests to the market's billing service and routes
 * each answer's response code to ResponseHandler. Each request type is a BillingRequest subclass
 * that adds its own Bundle fields and decides how its response code is passed on. runRequest sends
 * at once when the service is connected; otherwise it binds and queues the request, and
 * onServiceConnected drains the queue. mService and mPendingRequests are the shared state, and a
 * disconnect or a RemoteException clears mService so that the next request binds again.
 */
package cwa.qiyao.masterkongfuTencent;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import java.util.LinkedList;

/**
 * 与电子市场的计费服务通信：检查是否支持计费、购买商品、恢复交易。
 * Each request is sent through IMarketBillingService.sendBillingRequest; one made before the
 * market's service is connected waits and is sent on connection.
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";

	private IMarketBillingService mService;
	/**
	 * Holds requests made while binding. runRequest appends to it and onServiceConnected empties
	 * it from the head, so requests run in the order they were made.
	 */
	private final LinkedList<BillingRequest> mPendingRequests = new LinkedList<BillingRequest>();

	abstract class BillingRequest {
		private final String mMethod;

		BillingRequest(String method) {
			mMethod = method;
		}

		/** False when the market's service cannot be bound. */
		boolean runRequest() {
			if (mService != null) {
				run();
				return true;
			}
			// Each request made while unconnected calls bindService again. If binding cannot
			// start, the request is dropped and false goes back to the caller.
			if (!bindToMarketBillingService()) {
				return false;
			}
			// Queued only after bindService returned true, because only then does a connection
			// come to run it.
			mPendingRequests.add(this);
			return true;
		}

		void run() {
			try {
				Bundle response = mService.sendBillingRequest(makeRequestBundle());
				// valueOf maps the int by position and falls back to RESULT_ERROR; for example, 1
				// gives RESULT_USER_CANCELED.
				responseCodeReceived(Consts.ResponseCode.valueOf(
						response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE)));
			} catch (RemoteException e) {
				Log.w(TAG, "remote billing service crashed", e);
				// Clearing mService makes the next runRequest bind again. The failed request gets
				// no response-code callback.
				mService = null;
			}
		}

		Bundle makeRequestBundle() {
			Bundle request = new Bundle();
			request.putString(Consts.BILLING_REQUEST_METHOD, mMethod);
			// Every request carries API version 1 and this app's package name, and subclasses add
			// their own fields to this bundle.
			request.putInt(Consts.BILLING_REQUEST_API_VERSION, 1);
			request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, getPackageName());
			return request;
		}

		abstract void responseCodeReceived(Consts.ResponseCode responseCode);
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super("CHECK_BILLING_SUPPORTED");
		}

		void responseCodeReceived(Consts.ResponseCode responseCode) {
			// Only RESULT_OK counts as supported. Any other code, including RESULT_ERROR for an
			// unknown int, reports false.
			ResponseHandler.checkBillingSupportedResponse(responseCode == Consts.ResponseCode.RESULT_OK);
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String itemId, String developerPayload) {
			super("REQUEST_PURCHASE");
			mProductId = itemId;
			mDeveloperPayload = developerPayload;
		}

		@Override
		Bundle makeRequestBundle() {
			// Starts from the common fields so that method, API version and package are kept.
			Bundle request = super.makeRequestBundle();
			request.putString(Consts.BILLING_REQUEST_ITEM_ID, mProductId);
			request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, mDeveloperPayload);
			return request;
		}

		void responseCodeReceived(Consts.ResponseCode responseCode) {
			// Passes the service itself as the Context that ResponseHandler uses to open the
			// purchase database.
			ResponseHandler.responseCodeReceived(BillingService.this, this, responseCode);
		}
	}

	public class RestoreTransactions extends BillingRequest {
		RestoreTransactions() {
			super("RESTORE_TRANSACTIONS");
		}

		void responseCodeReceived(Consts.ResponseCode responseCode) {
			ResponseHandler.responseCodeReceived(this, responseCode);
		}
	}

	/** Lets the service run as a plain object on the given context. */
	public void setContext(Context context) {
		// Must run before any request, because makeRequestBundle and bindToMarketBillingService
		// use this context.
		attachBaseContext(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null lets no client bind to this service; it acts only as a client of the
		// market.
		return null;
	}

	private boolean bindToMarketBillingService() {
		try {
			// The explicit package limits the bind to the market's own billing service.
			Intent intent = new Intent(Consts.MARKET_BILLING_SERVICE_ACTION).setPackage(Consts.MARKET_PACKAGE);
			return bindService(intent, this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "Security exception: " + e);
			return false;
		}
	}

	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().runRequest();
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		// asInterface wraps the raw binder in the AIDL proxy that run calls.
		mService = IMarketBillingService.Stub.asInterface(service);
		while (!mPendingRequests.isEmpty()) {
			mPendingRequests.remove().run();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		// With mService null, the next request binds again instead of calling a dead proxy.
		mService = null;
	}

	public void unbind() {
		try {
			unbindService(this);
		} catch (IllegalArgumentException e) {
			// Never bound.
		}
	}
}
