/*
 * Runs the About screen: onCreate shows the abo layout, makes its toolbar the action bar, keeps
 * the screen on and hooks FeedbackMenuListener to the list, and onStart then writes the toolbar
 * titles. Several list listeners are defined as inner classes, and each maps tapped positions to
 * actions: 0 checks for an app update through PgyUpdateManager, 1 opens the PgyFeedback screen, 2
 * starts MdActivity and, where handled, 3 shows a changelog dialog. The update listeners toast
 * through ToolBox when nothing is newer, or build an AlertDialog from the update result that can
 * start a download.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.pgyersdk.activity.FeedbackActivity;
import com.pgyersdk.feedback.PgyFeedback;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

public class AboActivity extends AppCompatActivity {
	    /**
	     * Assigned in onCreate and read in onStart; the lifecycle always runs onCreate first, so
	     * onStart sees it set.
	     */
	    Toolbar toolbar;

	    @Override
	    public void onCreate(Bundle savedInstanceState){
	    	ADRTLogCatReader.onContext(this,"com.aide.ui");
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.abo);
	        toolbar = (Toolbar) findViewById(R.id.toolbar2);
	        setSupportActionBar(toolbar);
	        // Passing the same constant as value and mask sets only the keep-screen-on bit and
	        // leaves other window flags untouched, so the display does not time out while this
	        // screen is shown.
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        ListView list = (ListView)findViewById(R.id.adl);
	                // Only FeedbackMenuListener is attached here, so taps on list positions 0 to 2
	                // take the paths in that class and any other position does nothing.
	                list.setOnItemClickListener(new FeedbackMenuListener());
	        }

	            @Override
	            protected void onStart(){
	                super.onStart();
	                // Set on every start rather than once in onCreate, so the title 关于 ("About")
	                // and the subtitle are rewritten whenever the activity becomes visible again.
	                toolbar.setTitle("关于");
	                toolbar.setSubtitle("DemoWorks工作室出品");
	            }

	            /**
	             * Ends the screen on a tap at any position, returning result code 1365 together
	             * with the intent that launched this activity.
	             */
	            class FinishWithResultListener implements AdapterView.OnItemClickListener {

		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int p, long id) {
		            Intent intent = AboActivity.this.getIntent();
		            // The result has to be set before finish() for the caller's onActivityResult
		            // to receive code 1365 instead of the default canceled result.
		            AboActivity.this.setResult(1365, intent);
		            finish();
            }
		    }

		    /**
		     * Maps positions 0 to 3 to update check, feedback, MdActivity and changelog; the
		     * update check here passes no listener of its own, so nothing in this class hears its
		     * outcome.
		     */
		    class MainMenuListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> a, View v, int p, long id) {
			switch(p) {
			case 0:
                PgyUpdateManager.register(AboActivity.this);
                break;
            case 1:
                PgyFeedback.getInstance().showActiivty(AboActivity.this);
                break;
			case 2:
				Intent intent = new Intent(AboActivity.this, MdActivity.class);
                    startActivity(intent);
                    break;
			case 3:
				// Inflated with a null parent, so the view is attached nowhere until setView hands
				// it to the dialog; the cast needs the layout's root to be a ScrollView, otherwise
				// a ClassCastException is thrown.
				ScrollView updlog=(ScrollView)getLayoutInflater().inflate(R.layout.abc_action_menu_layout,null);
				AlertDialog dlog=new AlertDialog.Builder(AboActivity.this).create();
				dlog.setIcon(R.drawable.abc_btn_check_material);
                             	   dlog.setTitle("更新日志");
                             	   dlog.setView(updlog);
                             	   // This setButton overload fills the positive button, here
                             	   // labeled 我知道了 ("Got it") under the title 更新日志 ("Changelog");
                             	   // its listener does nothing and the dialog closes by its
                             	   // default behavior after the click.
                             	   dlog.setButton("我知道了" ,new ChangelogDismissListener());
                             	   dlog.show();
                             	   break;
			}

		}

		/**
		 * Empty handler for the changelog button; dismissal comes from AlertDialog itself, so
		 * closing needs no code here.
		 */
		class ChangelogDismissListener implements DialogInterface.OnClickListener {

                    	    		   @Override
                    	    		   public void onClick(DialogInterface d, int index) {
                    	    		   }
                    	    	   }
            }

		    /**
		     * Same position mapping as MainMenuListener, except that position 0 passes a
		     * NoUpdateListener so the outcome of the update check comes back to this activity.
		     */
		    class UpdateDialogMenuListener implements AdapterView.OnItemClickListener {

		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int p, long id) {
		            switch(p) {
		            case 0:
		                PgyUpdateManager.register(AboActivity.this,new NoUpdateListener());
		                break;
		            case 1:
		                PgyFeedback.getInstance().showActiivty(AboActivity.this);
		                break;
		            case 2:
		                Intent intent = new Intent(AboActivity.this, MdActivity.class);
		                startActivity(intent);
		                break;
		            case 3:
		                ScrollView updlog=(ScrollView)getLayoutInflater().inflate(R.layout.abc_action_menu_layout,null);
		                AlertDialog dlog=new AlertDialog.Builder(AboActivity.this).create();
		                dlog.setIcon(R.drawable.abc_btn_check_material);
	                            	   dlog.setTitle("更新日志");
	                            	   dlog.setView(updlog);
	                            	   dlog.setButton("我知道了" ,new DismissClickListener());
	                            	   dlog.show();
		                break;
		            }

		        }
		        class NoUpdateListener extends UpdateManagerListener {
		            @Override
		            public void onNoUpdateAvailable() {
		        	// ToolBox.ctx is set to this activity right before the toast, the same
		        	// two-step order every update listener here uses; the message reads "already
		        	// the latest version".
		        	ToolBox.ctx=AboActivity.this;
		                ToolBox.toast("已经是最新版本");
		            }

		            /**
		             * When an update exists nothing is shown and the result string is ignored.
		             */
		            @Override
		            public void onUpdateAvailable(String result) {
		            }
		        }

		        /**
		         * Empty like ChangelogDismissListener; the changelog dialog closes on its own
		         * after the button click.
		         */
		        class DismissClickListener implements DialogInterface.OnClickListener {

		            @Override
		            public void onClick(DialogInterface d, int index) {
		            }
		        }
		    }
		    /**
		     * Handles positions 0 to 2 only: 0 checks for updates with VersionUpdateListener, 1
		     * styles the feedback screen before opening it, 2 starts MdActivity, and any higher
		     * position falls through the switch with no effect.
		     */
		    class FeedbackMenuListener implements AdapterView.OnItemClickListener {

		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int p, long id) {
		            switch(p) {
		            case 0:
		                PgyUpdateManager.register(AboActivity.this,new VersionUpdateListener());
		                break;
		            case 1:
		                // The static FeedbackActivity setters run before showActiivty so the
		                // feedback screen opens with these bar, pressed-button and color-picker
		                // colors and an immersive bar.
		                FeedbackActivity.setBarBackgroundColor("#3F51B5");
		                FeedbackActivity.setBarButtonPressedColor("#303F9F");
		                FeedbackActivity.setColorPickerBackgroundColor("#009688");
		                FeedbackActivity.setBarImmersive(true);
		                PgyFeedback.getInstance().showActiivty(AboActivity.this);
		                break;
		            case 2:
		                Intent intent = new Intent(AboActivity.this, MdActivity.class);
		                startActivity(intent);
		                break;
		            }

		        }
		        /**
		         * Update listener whose dialog, titled 更新 ("Update") with the release note as
		         * message, has a single button placed in the negative slot and labeled 确定 ("OK")
		         * that starts the download.
		         */
		        class ConfirmUpdateListener extends UpdateManagerListener {
		            @Override
		            public void onNoUpdateAvailable() {
		        	ToolBox.ctx=AboActivity.this;
		                ToolBox.toast("已经是最新版本");
		            }

		            @Override
		            public void onUpdateAvailable(String result) {
                // appBean must be final because the anonymous click listener below captures it and
                // reads its download URL only when the button is pressed.
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(AboActivity.this)
                        .setTitle("更新")
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                           startDownloadTask(
                                                AboActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }
        }
		        /**
		         * The listener FeedbackMenuListener passes: its dialog shows the new version name
		         * as title and the release note as message, with 取消 ("Cancel") doing nothing
		         * beyond closing and 下载 ("Download") starting the download from the AppBean's URL.
		         */
		        class VersionUpdateListener extends UpdateManagerListener {
		            @Override
		            public void onNoUpdateAvailable() {
		        	ToolBox.ctx=AboActivity.this;
		                ToolBox.toast("已经是最新版本");
		            }

		            @Override
		            public void onUpdateAvailable(String result) {
		                   // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(AboActivity.this)
                        .setTitle(appBean.getVersionName())
                        .setMessage(appBean.getReleaseNote())
                        .setNegativeButton(
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                        .setPositiveButton(
                                "下载",
                                new DialogInterface.OnClickListener() {
                                    // Runs only for the positive button; startDownloadTask
                                    // receives this activity as context and the URL captured from
                                    // the parsed result.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                           startDownloadTask(
                                                AboActivity.this,
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

        }
		    }
		    /**
		     * Like FeedbackMenuListener, but it checks updates through ReleaseUpdateListener and
		     * also handles position 3 with a changelog dialog.
		     */
		    class ChangelogMenuListener implements AdapterView.OnItemClickListener {

                	    @Override
                	    public void onItemClick(AdapterView<?> a, View v, int p, long id) {
                	        switch(p) {
                	        case 0:
                	            PgyUpdateManager.register(AboActivity.this,new ReleaseUpdateListener());
                	            break;
                	        case 1:
                	            FeedbackActivity.setBarBackgroundColor("#3F51B5");
                	            FeedbackActivity.setBarButtonPressedColor("#303F9F");
                	            FeedbackActivity.setColorPickerBackgroundColor("#009688");
                	            FeedbackActivity.setBarImmersive(true);
                	            PgyFeedback.getInstance().showActiivty(AboActivity.this);
                	            break;
                	        case 2:
                	            Intent intent = new Intent(AboActivity.this, MdActivity.class);
                	            startActivity(intent);
                	            break;
                	        case 3:
                	            // This layout is resolved through the R class of the
                	            // com.jakewharton.nineoldandroids.sample package rather than this
                	            // app's R, and unlike the other changelog dialogs no icon is set.
                	            ScrollView updlog=(ScrollView)getLayoutInflater().inflate(com.jakewharton.nineoldandroids.sample.R.layout.notification_media_action,null);
                	            AlertDialog dlog=new AlertDialog.Builder(AboActivity.this).create();
                                    	   dlog.setTitle("更新日志");
                                    	   dlog.setView(updlog);
                                    	   // The name resolves to the ChangelogDismissListener
                                    	   // declared inside ChangelogMenuListener, not the
                                    	   // same-named class inside MainMenuListener, because
                                    	   // Java looks up the nearest enclosing member class
                                    	   // first.
                                    	   dlog.setButton("我知道了" ,new ChangelogDismissListener());
                                    	   dlog.show();
                                    	   break;
                	        }

                	    }

                	   /**
                	    * Same dialog flow as VersionUpdateListener: version name as title, release
                	    * note as message, cancel only closes, download starts the task.
                	    */
                	   class ReleaseUpdateListener extends UpdateManagerListener {
                                	            @Override
                                	            public void onNoUpdateAvailable() {
                                	        	ToolBox.ctx=AboActivity.this;
                                	                ToolBox.toast("已经是最新版本");
                                	            }

                                	            @Override
                                	            public void onUpdateAvailable(String result) {
                                	                   // 将新版本信息封装到AppBean中
                                	            	final AppBean appBean = getAppBeanFromString(result);
                	                			        new AlertDialog.Builder(AboActivity.this)
                	                			                .setTitle(appBean.getVersionName())
                	                			                .setMessage(appBean.getReleaseNote())
                	                			                .setNegativeButton(
                	                			                        "取消",
                	                			                        new DialogInterface.OnClickListener() {
                	                			                            @Override
                	                			                            public void onClick(DialogInterface dialog, int which) {
                	                			                            }
                	                			                        })
                	                			                .setPositiveButton(
                	                			                        "下载",
                	                			                        new DialogInterface.OnClickListener() {
                	                			                            @Override
                	                			                            public void onClick(DialogInterface dialog, int which) {
                	                			                                   startDownloadTask(
                	                			                                        AboActivity.this,
                	                			                                        appBean.getDownloadURL());
                	                			                            }
                	                			                        }).show();
                	                			            }

                	                			        }

		        class ChangelogDismissListener implements DialogInterface.OnClickListener {

                            	    		   @Override
                            	    		   public void onClick(DialogInterface d, int index) {
    	    		   }
    	    	   }
		    }
		           /**
		            * Here the tapped position arrives as t. Position 1 sets only the immersive bar
		            * before opening feedback, and position 3 shows the save layout inside the
		            * changelog dialog.
		            */
		           class SaveMenuListener implements AdapterView.OnItemClickListener {

		               	    					@Override
		               	    					public void onItemClick(AdapterView<?> u, View d, int t, long id) {
		               	        switch(t) {
		               	        case 0:
		               	            PgyUpdateManager.register(AboActivity.this,new SaveUpdateListener());
		               	            break;
		               	        case 1:
		               	            FeedbackActivity.setBarImmersive(true);
		               	            PgyFeedback.getInstance().showActiivty(AboActivity.this);
		               	            break;
		               	        case 2:
		               	            Intent intent = new Intent(AboActivity.this, MdActivity.class);
		               	            startActivity(intent);
		               	            break;
		               	           case 3:
		               	            ScrollView svu=(ScrollView)getLayoutInflater().inflate(R.layout.save,null);
		               	            AlertDialog save=new AlertDialog.Builder(AboActivity.this).create();
		               	                    	   save.setTitle("更新日志");
		               	                    	   save.setView(svu);
		               	                    	   save.setButton("我知道了" ,new SaveDismissListener());
		               	                    	   save.show();
		               	                    	   break;
		               	        }

		               	    }

		               	   /**
		               	    * Same flow as ReleaseUpdateListener: a toast when no update exists,
		               	    * otherwise a cancel-or-download dialog built from the parsed AppBean.
		               	    */
		               	   class SaveUpdateListener extends UpdateManagerListener {
		                                	            @Override
		                                	            public void onNoUpdateAvailable() {
		                                	        	ToolBox.ctx=AboActivity.this;
		                                	                ToolBox.toast("已经是最新版本");
		                                	            }

		                                	            @Override
		                                	            public void onUpdateAvailable(String result) {
		                                	                   // 将新版本信息封装到AppBean中
		                                	            	final AppBean appBean = getAppBeanFromString(result);
		                	                			        new AlertDialog.Builder(AboActivity.this)
		                	                			                .setTitle(appBean.getVersionName())
		                	                			                .setMessage(appBean.getReleaseNote())
		                	                			                .setNegativeButton(
		                	                			                        "取消",
		                	                			                        new DialogInterface.OnClickListener() {
		                	                			                            @Override
		                	                			                            public void onClick(DialogInterface dialog, int which) {
		                	                			                            }
		                	                			                        })
		                	                			                .setPositiveButton(
		                	                			                        "下载",
		                	                			                        new DialogInterface.OnClickListener() {
		                	                			                            @Override
		                	                			                            public void onClick(DialogInterface dialog, int which) {
		                	                			                                   startDownloadTask(
		                	                			                                        AboActivity.this,
		                	                			                                        appBean.getDownloadURL());
		                	                			                            }
		                	                			                        }).show();
		                	                			            }

		                	                			        }

				        /**
				         * Empty click handler; the save dialog closes through AlertDialog's
				         * default dismissal after the button press.
				         */
				        class SaveDismissListener implements DialogInterface.OnClickListener {

		                                   	    		   @Override
		                                   	    		   public void onClick(DialogInterface d, int index) {
		       	    		   }
		       	    	   }
			    }

	}
