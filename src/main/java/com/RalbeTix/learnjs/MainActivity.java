/*
 * Runs the main screen of the app. onCreate inflates the layout, keeps the toolbar and opens the
 * private "count" preferences, and onStart then titles that toolbar, so onCreate must have run
 * first. The inner classes are click handlers. View listeners open other activities or build an
 * exit dialog. Dialog listeners finish this activity with RESULT_CANCELED, ask the system to
 * uninstall a fixed package, start an update download for an AppBean, save a count, or do nothing.
 * The toolbar and pre fields are the only state they share with the lifecycle methods.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

public class MainActivity extends AppCompatActivity 
{
	/**
	 * Assigned in onCreate and retitled in onStart; null until onCreate runs.
	 */
	Toolbar toolbar;
	/**
	 * The private preferences file named "count", opened in onCreate and written by
	 * SaveCountListener.
	 */
	SharedPreferences pre;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		ADRTLogCatReader.onContext(MainActivity.this,"com.aide.ui");
		super.onCreate(savedInstanceState);   
		// The layout must be set before findViewById, or the lookup below returns null and onStart
		// would then throw.
		setContentView(R.layout.select_dialog_multichoice_material);
		toolbar = (Toolbar) findViewById(R.id.b2);
		// MODE_PRIVATE limits the file to this app; the same file is returned on every call with
		// this name.
		pre = this.getSharedPreferences("count", MODE_PRIVATE);
		
	}
	/**
	 * Opens AboActivity on a view click; also holds a dialog listener for update downloads.
	 */
	class OpenAboListener implements View.OnClickListener {
        @Override
        public void onClick(View p1) {
			Intent intent = new Intent(MainActivity.this, 
			                           AboActivity.class);
			startActivity(intent);
			
        }
        class UpdateDownloadListener implements
        DialogInterface.OnClickListener {
			/**
			 * The update record whose download URL is used when the dialog button is pressed.
			 */
			AppBean appBean;
			UpdateDownloadListener(AppBean appBean) {
				this.appBean = appBean;
			}
			@Override
            public void onClick(DialogInterface p1, int p2) {
                // Passes this activity as context and the AppBean's URL to the update SDK, which
                // starts the download.
                UpdateManagerListener.startDownloadTask(MainActivity.this, appBean.getDownloadURL());
            }
        }
	}
	class OpenSuanListener implements View.OnClickListener {
        @Override
        public void onClick(View p1) {
			Intent intent = new Intent(MainActivity.this, 
			                           SuanActivity.class);
			startActivity(intent);
        }
	}
	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every start, so the title is set again after returning from another activity.
		toolbar.setTitle("ModPEIDE");
		
	}
	/**
	 * A view that animates itself as soon as it is constructed.
	 */
	public class MyAnimationView extends View 
	{
		public MyAnimationView(Context context) {
			super(context);
			// The cast throws ClassCastException if the abc_fade_in resource does not inflate to
			// an ObjectAnimator.
			ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.
				loadAnimator(MainActivity.this, R.anim.abc_fade_in);
			// ArgbEvaluator interpolates the animated values as packed ARGB colors, channel by
			// channel, instead of as plain integers.
			animator.setEvaluator(new ArgbEvaluator( ));
			animator.setTarget(this);
			animator.start( );
		}
	}    
	class OpenSuanFallbackListener implements View.OnClickListener {
		@Override
		public void onClick(View p1) {
			Intent intent = new Intent(MainActivity.this, 
			                           SuanActivity.class);
			startActivity(intent);
        }
	}


	class OpenAboFallbackListener implements View.OnClickListener {
		@Override
        public void onClick(View p1) {
			Intent intent = new Intent(MainActivity.this, 
			                           AboActivity.class);
			startActivity(intent);
        }
        /**
         * Finishes this activity with RESULT_CANCELED and its launching intent as the result.
         */
        class FinishActivityListener implements
                DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                Intent intent = getIntent();
                // finish() closes only this activity, not the process.
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
        /**
         * AlertDialog dismisses itself on a button press, so an empty listener just closes the
         * dialog.
         */
        class EmptyDialogListener implements
                DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface p1, int p2) {
            }
        }
	}

	class OpenTeachListener implements View.OnClickListener {
		@Override
		public void onClick(View p1) {
			Intent intent = new Intent(MainActivity.this, 
			                           TeachActivity.class);
			startActivity(intent);
			
			
        }
		class EmptyDialogListener implements
		DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			}
		}
        class UpdateDownloadListener implements
        DialogInterface.OnClickListener {
			AppBean appBean;
			UpdateDownloadListener(AppBean appBean) {
				this.appBean = appBean;
			}
			@Override
            public void onClick(DialogInterface p1, int p2) {
                UpdateManagerListener.startDownloadTask(MainActivity.this, appBean.getDownloadURL());
            }
        }
	}

	/**
	 * Builds a new exit dialog on each click; "退出" finishes the activity and "取消" only closes the
	 * dialog.
	 */
	class ExitConfirmListener implements View.OnClickListener {
		@Override
        public void onClick(View p1) {
			AlertDialog ad = new AlertDialog.Builder(
				MainActivity.this).create();
			ad.setTitle("退出程序");
			ad.setMessage("要退出ModPEIDE吗？");
			// setButton sets the positive button and setButton2 the negative one.
			ad.setButton("退出", 
			             new ExitConfirmYesListener());
			ad.setButton2("取消", 
			              new ExitCancelListener());

			// show() returns at once; the choice arrives later through the nested listeners.
			ad.show();
	    }

		class ExitConfirmYesListener implements 
        DialogInterface.OnClickListener {
			@Override
            public void onClick(DialogInterface p1, int p2) {
				// Returns RESULT_CANCELED with the launching intent, then closes this
				// activity.
				Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }

		/**
		 * Empty on purpose; the dialog's own dismissal is the whole cancel action.
		 */
		class ExitCancelListener implements 
        DialogInterface.OnClickListener {
			@Override
            public void onClick(DialogInterface p1, int p2) {
            }
        }	
     
    }	
    /**
     * Asks the system to uninstall a fixed package name through ACTION_DELETE with a "package:"
     * URI.
     */
    class UninstallListener implements
        DialogInterface.OnClickListener {
			@Override
            public void onClick(DialogInterface p1, int p2) {
                try {
                    Intent delIntent = new Intent();
                    delIntent.setAction(Intent.ACTION_DELETE);
                    delIntent.setData(Uri.parse("package:com.huluxia.mctool"));
                    // The user still confirms in the system prompt; if no activity handles the
                    // intent, the exception below is swallowed and nothing happens.
                    startActivity(delIntent);
                } catch (ActivityNotFoundException e) {
                }
            }
            class FinishActivityListener implements 
            DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface p1, int p2) {
                    Intent intent = getIntent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
            class EmptyDialogListener implements 
            DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface p1, int p2) {
                }
            }
            
        }
        
    /**
     * Shows the same exit dialog as ExitConfirmListener, using its own nested listener classes.
     */
    class ExitDialogOpener implements View.OnClickListener {
        @Override
        public void onClick(View p1) {
			AlertDialog ad = new AlertDialog.Builder(
				MainActivity.this).create();
			ad.setTitle("退出程序");
			ad.setMessage("要退出ModPEIDE吗？");
			ad.setButton("退出", 
			             new ExitConfirmYesListener());
			ad.setButton2("取消", 
			              new ExitCancelListener());
			ad.show();
	    }
		class ExitConfirmYesListener implements 
        DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        }
		
		class ExitCancelListener implements 
        DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface p1, int p2) {
            
            }
        }
		
	}
    /**
     * Another copy of the exit dialog, whose confirm button uses the nested
     * FinishActivityListener.
     */
    class ExitDialogLauncher implements View.OnClickListener {
		@Override
		public void onClick(View p1) {
			AlertDialog ad = new AlertDialog.Builder(
				MainActivity.this).create();
			ad.setTitle("退出程序");
			ad.setMessage("要退出ModPEIDE吗？");
			ad.setButton("退出", 
			             new FinishActivityListener());
			ad.setButton2("取消", 
			              new ExitCancelListener());
			ad.show();

        }

		class FinishActivityListener implements DialogInterface.OnClickListener
        {
			@Override
			public void onClick(DialogInterface p1, int p2) {
			    Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                 finish();
            }
		}
        class ExitCancelListener implements DialogInterface.OnClickListener
        {
            @Override
            public void onClick(DialogInterface p1, int p2) {
            }
        }		
	}
    /**
     * Same uninstall request as UninstallListener, without the nested dialog listeners.
     */
    class UninstallAppListener implements
       DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
			try {
            Intent delIntent = new Intent();
            delIntent.setAction(Intent.ACTION_DELETE);
			delIntent.setData(Uri.parse("package:com.huluxia.mctool"));
			startActivity(delIntent);
			} catch (ActivityNotFoundException e) {
			}
        }	
	}    
	/**
	 * Stores 2 under the key "count"; pre must already be set by onCreate.
	 */
	class SaveCountListener implements 
       DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface p1, int p2) {
		    SharedPreferences.Editor editor = pre.edit();
	        editor.putInt("count", 2);
			// commit() writes synchronously and returns a success flag, which is ignored here.
			editor.commit();
        }	
	}    	
	/**
	 * A no-op dialog listener; pressing its button just dismisses the dialog.
	 */
	class EmptyDialogListener implements
        DialogInterface.OnClickListener 
		{
        @Override
        public void onClick(DialogInterface p1, int p2) {
        }
    }
}
