/*
 * On launch, checks whether the launcher package com.gau.go.launcherex is installed. If it is, the
 * app broadcasts a theme-change request naming its own package, opens that launcher and closes. If
 * it is not, a dialog's positive button opens a market search for the launcher, falling back to a
 * browser download link when no store app can take the intent. Backing out of the dialog finishes
 * the activity, and destroying the activity ends the whole process.
 */
package com.elrilix.theme.windows8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

public class night extends Activity
{
	private CustomAlertDialog mDialog;
	public static final String THEME_BROADCAST_STRING = "com.gau.go.launcherex.MyThemes.mythemeaction";
	public static final String PKGNAME_STRING = "pkgname";
	public static final String ACTION_TYPE_STRING = "type";
	public static String DEFAULT_THEME_PACKAGE_3_NEWER = "com.gau.go.launcherex.theme.windows8";
	
	public static final int CHANGE_THEME = 1;
	
	
	/**
	 * Creating a package context succeeds only for an installed package, so the lookup exception
	 * serves as the not-installed answer and the context itself is discarded.
	 */
	private boolean isExistSkin (String packageName) {
		try {
			createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			return true;    			
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 根据包名启动GOLauncher
	 */
	private void startGOLauncher(String packageName){
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		try {
			// If no activity handles the launch intent, the exception is swallowed and nothing
			// opens.
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        if(isExistSkin("com.gau.go.launcherex"))
        {
     		Intent intent = new Intent(THEME_BROADCAST_STRING);
     		// The broadcast carries type CHANGE_THEME (1) and this app's package name under the
     		// keys defined above.
     		intent.putExtra(ACTION_TYPE_STRING, CHANGE_THEME);
     		intent.putExtra(PKGNAME_STRING, getPackageName());
     		sendBroadcast(intent);
     		// 启动GOlauncherEx
     		startGOLauncher("com.gau.go.launcherex");
     		// Finishing and returning here skips building the dialog entirely.
     		finish();
     		return;
        }
        mDialog = new CustomAlertDialog(this);  
        mDialog.setTitle(R.string.dialogtitle);  
        mDialog.setMessage(getResources().getString(R.string.dialogcontent));  

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.dialogok),
        		new DialogInterface.OnClickListener() {  
        			public void onClick(DialogInterface dialog, int which) {  
        				Intent intent = new Intent(  
        						Intent.ACTION_VIEW,   
						Uri.parse("market://search?q=pname:com.gau.go.launcherex")); 
						// Pinning the intent to the store package makes startActivity throw
						// ActivityNotFoundException when that store is absent, which triggers the
						// download fallback.
						intent.setPackage("com.android.vending");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {  
							startActivity(intent); 
						// 推出 app
						finish();
						} catch (ActivityNotFoundException e) {  
							// 没有应用市场时直接下载安装包
							intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://203.0.113.10/soft/com.gau.go.launcherex.apk"));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {  
		        			startActivity(intent); 
							} catch (ActivityNotFoundException e1) {
								e1.printStackTrace();
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
		         }  
		 });
		 mDialog.show();  
    }
    
	class CustomAlertDialog extends AlertDialog {  
		public CustomAlertDialog(Context context) {  
			super(context);  
			}  
	
		@Override  
		public boolean onKeyDown(int keyCode, KeyEvent event) {  
			// The base class handles Back first, then the activity is finished as well, so it is
			// not left open behind the dialog.
			boolean result = super.onKeyDown(keyCode, event);
			if (keyCode == KeyEvent.KEYCODE_BACK)
				night.this.finish();
			return result;  
			}  
		}

		@Override
		protected void onDestroy() {
		         super.onDestroy();
		         // Ends this app's process once the activity's own teardown has run.
		         android.os.Process.killProcess(android.os.Process.myPid());
		     }
}
