/*
 * Runs a JavaScript snippet handed over in the launching intent with the Rhino interpreter, and
 * reports script errors in dialogs. Before evaluation, onCreate rewrites a fixed set of
 * game-scripting API calls into calls on static Java methods of this class and of the Minecraft
 * helper class. It stores this activity in ToolBox.ctx so that the static print and get methods
 * can reach it while the script runs. If Rhino raises an error, a non-cancelable dialog shows the
 * formatted message, and both of its buttons finish the activity. The inner listener classes and
 * the static formatters build other forms of the same error text, such as a summary, a Java stack
 * trace or a script stack trace, for copying or display.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

public class RunActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView show;
    TextView runte;
    /**
     * Set in the catch block of onCreate; CopyErrorListener reads it at click time, so it must be
     * filled before the dialog is shown.
     */
    String result;
    String error;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first in onCreate, before the superclass setup and layout inflation.
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.run);
        toolbar=(Toolbar)findViewById(R.id.toolbar00);
        setSupportActionBar(toolbar);

        // The view is looked up as an EditText but stored through the TextView-typed field.
        runte=(EditText)findViewById(R.id.runedit);
        // The intent must carry a "runjs" string extra; without it script is null and the first
        // replace throws before Rhino is entered, which the RhinoException handler does not catch.
        String script=getIntent().getStringExtra("runjs");
        // Redirect ModPE / Minecraft API calls to local stand-ins
        String code = script.replace("print(", "com.RalbeTix.learnjs.RunActivity.print(");
        // Runs after the "print(" pass, so the prefix it inserts is left alone; clientMessage and
        // print then reach the same Java method.
        code = code.replace("clientMessage(", "com.RalbeTix.learnjs.RunActivity.print(");
        code = code.replace("com.mojang.minecraftpe.MainActivity.currentMainActivity.get()", "com.RalbeTix.learnjs.RunActivity.get()");
        code = code.replace("ModPE.getMinecraftVersion()", "com.RalbeTix.learnjs.Minecraft.getMinecraftVersion()");
        // Replaces the whole call, parentheses included, with a fixed print call, so the script
        // sees that print in its place.
        code = code.replace("ModPE.leaveGame()", "com.RalbeTix.learnjs.RunActivity.print(\"<Minecraft>游戏已退出\")");
        // Only the opening is replaced, so ModPE.log("hi") becomes ...print("<log>"+"hi"). The
        // closing parenthesis comes from the original call.
        code = code.replace("ModPE.log(", "com.RalbeTix.learnjs.RunActivity.print(\"<log>\"+");
		code = code.replace("Level.getGameMode()", "com.RalbeTix.learnjs.Minecraft.getGameMode()");
		code = code.replace("Level.getWorldName()", "com.RalbeTix.learnjs.Minecraft.getName()");
		code = code.replace("Level.setGamemode(", "com.RalbeTix.learnjs.Minecraft.setGameMode(");
		code = code.replace("Player.canFly()","com.RalbeTix.learnjs.Minecraft.canFly()");
		// Both Player.canFly() and Player.isFlying() map to the same canFly call.
		code = code.replace("Player.isFlying()","com.RalbeTix.learnjs.Minecraft.canFly()");
        // Must be set before evaluateString, because print and get read this static field while
        // the script runs.
        ToolBox.ctx=this;
        try{
            // Context.enter binds a Rhino context to the current thread; the finally block's
            // Context.exit balances it even when evaluation throws.
            final Context cx = Context.enter();
            // Level -1 makes Rhino interpret the script instead of generating JVM bytecode, which
            // the Android runtime cannot load.
            cx.setOptimizationLevel(-1);
            // initStandardObjects also defines the top-level Java package objects such as "com".
            // This lets the rewritten fully qualified names like
            // com.RalbeTix.learnjs.RunActivity.print resolve to the Java classes.
            Scriptable scope = cx.initStandardObjects();
            // The source name is null and numbering starts at 1, so reported line numbers match
            // the user's lines. The rewrites only lengthen lines and never add newlines.
            cx.evaluateString(scope,code,null,1,null);
        }catch (RhinoException r){

            AlertDialog dialog=new AlertDialog.Builder(RunActivity.this)
                    .create();
            dialog.setTitle("JS解析异常");
            // The reverse replace shows the user print( instead of the long rewritten prefix, also
            // for calls that were clientMessage(. The text is kept in the error field for the copy
            // button.
            error=("错误语句："+r.lineSource()+"\n"+"错误行数："+r.lineNumber()+"\n"+getWrong(r)).replace("com.RalbeTix.learnjs.RunActivity.print(","print(");
            dialog.setMessage(error);
            // setButton and setButton2 are the older AlertDialog calls for the positive and
            // negative buttons; with setCancelable(false), one of these two buttons is the only
            // way out.
            dialog.setButton("关闭",new CloseActivityListener());
            dialog.setButton2("复制错误信息", new CopyErrorListener());
            dialog.setCancelable(false);
            dialog.show();
        }finally{
            Context.exit();
        }
    }
    /**
     * Renders the full Java stack trace of e as a string by printing it into a StringWriter; the
     * PrintWriter flushes on each line, so toString sees all of the output.
     */
    private static String getWrong(Throwable e){
        StringWriter writer=new StringWriter();
        PrintWriter pWriter=new PrintWriter(writer,true);
        e.printStackTrace(pWriter);
        return writer.toString();
    }

    /**
     * Static so that rewritten script calls can reach it by class name; it relies on ToolBox.ctx
     * having been set in onCreate.
     */
    public static void print(String t){
         ToolBox.toast2(ToolBox.ctx,t,false);
    }
	
/**
 * Called in place of the game's current-activity lookup, so the script gets this activity through
 * the shared ToolBox.ctx.
 */
public static android.content.Context get(){
	return ToolBox.ctx;
}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the R.id.ib item triggers an action, yet true is returned for every item, so the
        // event is always reported as consumed.
        switch (item.getItemId()){
            case R.id.ib:
                openblock();
                break;
        }
        return true;
    }

  /**
   * Tries to start the launcher app named by the package string and shows a toast when it can't.
   */
  private void openblock(){
        PackageManager pm=getPackageManager();
        String packageName="net.zhuoweizhang.mcpelauncher";
            try{
                Intent it=pm.getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launch activity. Turning that into ActivityNotFoundException lets both cases
                // share one message.
                if(it==null) throw new ActivityNotFoundException(packageName);
                startActivity(it);
            }catch(ActivityNotFoundException e){
                // ToolBox.toast takes no context, so the shared context is reassigned before each
                // call.
                ToolBox.ctx=RunActivity.this;
            ToolBox.toast("您的手机没有安装启动器！");
            e.printStackTrace();
            }
            catch (Exception e){
                ToolBox.ctx=RunActivity.this;
                ToolBox.toast("打开启动器出错！错误已经上传到Acme开发组");
            }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi=new MenuInflater(RunActivity.this);
        mi.inflate(R.menu.bl,menu);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart rather than onCreate, so the title and subtitle are applied again each
        // time the activity becomes visible.
        toolbar.setTitle("JavaScript模拟器");
        toolbar.setSubtitle("技术支持：Mozilla Rhino");
    }
    class NoOpListener implements DialogInterface.OnClickListener{
        @Override
        public void onClick(DialogInterface p1, int p2) {
        }
        
    }
     /**
      * Copies the string given at construction to the clipboard, then closes the activity;
      * CopyErrorTextAndExitListener below does the same.
      */
     class CopyErrorTextListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final String err;
        @Override
        public void onClick(DialogInterface p1, int p2) {
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(err);
            activity.finish();
        }
        public CopyErrorTextListener(String s){
            this.activity=RunActivity.this;
            this.err=s;
        }
        
    }
    class CopyErrorTextAndExitListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final String err;
        @Override
        public void onClick(DialogInterface p1, int p2) {
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(err);
            activity.finish();
        }
        public CopyErrorTextAndExitListener(String err){
            this.activity=RunActivity.this;
            this.err=err;
        }
        
    }
    class CloseActivityListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        @Override
        public void onClick(DialogInterface p1, int p2) {
            activity.finish();
        }
        public CloseActivityListener(){
            this.activity=RunActivity.this;
        }


    }
    /**
     * Unlike the listeners that take a string, this one reads activity.error when clicked, so it
     * copies whatever onCreate last stored.
     */
    class CopyErrorListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;

        CopyErrorListener(){
            this.activity=RunActivity.this;
        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(activity.error);
            activity.finish();
        }


    }
    class UploadCatchListener implements DialogInterface.OnClickListener{
        private final Exception exception;
        @Override
        public void onClick(DialogInterface p1, int p2) {
            ToolBox.upCatch(exception);
        }
        UploadCatchListener(Exception e){
            this.exception=e;
        }

    }
    /**
     * Its own click hands the stored exception to ToolBox.upCatch. The nested listeners use the
     * outer activity field, so they can only be created through an instance of this class.
     */
    class UploadCatchDialogListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final Exception exception;
        class CloseUploadDialogListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }
           
        }
        class CopyRhinoErrorOnUploadListener implements DialogInterface.OnClickListener{
            private final RhinoException exception;
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // Uses the summary form, with details, line and column and no Java stack trace,
                // and undoes the print rewrite before copying.
                String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorSummary(exception);
                ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
                activity.finish();
            }
            CopyRhinoErrorOnUploadListener(RhinoException e){
                exception=e;
            }
            
        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            ToolBox.upCatch(exception);
        }
        UploadCatchDialogListener(Exception e){
            this.activity=RunActivity.this;
            this.exception=e;
        }
        
    }
    /**
     * Its click only finishes the activity; the nested listeners reach the activity through this
     * outer instance.
     */
    class CloseEvaluatorDialogListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        class FinishOnCloseListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }


        }
        class CopyEvaluatorErrorOnCloseListener implements DialogInterface.OnClickListener{
            private final EvaluatorException exception;

            CopyEvaluatorErrorOnCloseListener(EvaluatorException eex){
                this.exception=eex;
            }
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // Same text as CopyRhinoErrorOnUploadListener, built from an EvaluatorException.
                String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorSummary(exception);
                ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
                activity.finish();
            }


        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            activity.finish();
        }
        public CloseEvaluatorDialogListener(){
            this.activity=RunActivity.this;
        }
        
    }
    /**
     * A click opens a second dialog with the full error info, a Java stack trace included; both
     * buttons of that dialog then finish the activity.
     */
    class EvaluatorErrorDialogListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final EvaluatorException exception;
        private final AlertDialog alertDialog;
        class CloseAndFinishListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }
          

        }
        class CopyEvaluatorErrorListener implements DialogInterface.OnClickListener{
            private final EvaluatorException exception;
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // getEvaluatorInfo adds the Java stack trace to the summary, so the copied text is
                // longer than the copy from CloseEvaluatorDialogListener.
                String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorInfo(exception);
                ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
                activity.finish();
            }
            CopyEvaluatorErrorListener(EvaluatorException ex){
                this.exception=ex;
            }
         

        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            // The new dialog is built on the stored activity; it is left cancelable, so dismissing
            // it some other way does not finish the activity.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .create();
            dialog.setTitle("跟踪践信息");
            String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorInfo(exception);
            dialog.setMessage(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
            dialog.setButton("关闭",new CloseAndFinishListener());
            dialog.setButton2("复制",new CopyEvaluatorErrorListener(exception));
            dialog.show();
        }
        EvaluatorErrorDialogListener(EvaluatorException eex,AlertDialog al){
            this.exception=eex;
            this.alertDialog=al;
            this.activity=RunActivity.this;
        }
        
    }
    private static String getEvaluatorSummary(RhinoException eex){
        String message=eex.details();
        String summary=message+"\n";
        if(eex.sourceName()!=null){
            summary+="源文件："+eex.sourceName()+"\n";
        }
        // Rhino reports 0 when the line is unknown, so that case adds nothing.
        if(eex.lineNumber()>0){
            summary+="行号："+eex.lineNumber()+"\n";
        }
        // The column is printed only together with the source line, since on its own it has no
        // text to point into.
        if(eex.lineSource()!=null){
            summary+="句法树："+eex.lineSource()+"\n";
            summary+="索引："+eex.columnNumber()+"\n";
        }
        return summary;
    }
    /**
     * Summary, then a header, a blank line and the full Java stack trace from getWrong.
     */
    private static String getEvaluatorInfo(RhinoException eex){
        String message=getEvaluatorSummary(eex);
        String stack="错误日志：";
        stack+="\n\n"+getWrong(eex);
        message+=stack;
        return message;
    }
    class CopyRhinoErrorAndExitListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final RhinoException exception;
        class ExitActivityListener implements DialogInterface.OnClickListener{

            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }
           

        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            // Uses exception.toString() instead of the summary, so the copy carries the
            // exception's own message form.
            String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+exception.toString();
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
            activity.finish();
        }
        
        CopyRhinoErrorAndExitListener(RhinoException e){
            this.activity=RunActivity.this;
            this.exception=e;
        }
        
    }
    class CopyRhinoErrorListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final RhinoException exception;

        @Override
        public void onClick(DialogInterface p1, int p2) {
            // Builds and copies the same text as CopyRhinoErrorAndExitListener, then finishes the
            // activity.
            String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+exception.toString();
            ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
            activity.finish();
        }
        CopyRhinoErrorListener(RhinoException e){
            this.activity=RunActivity.this;
            this.exception=e;
        }
        

    }
    /**
     * Same flow as EvaluatorErrorDialogListener, but it accepts any RhinoException, not only
     * evaluator errors.
     */
    class RhinoTraceDialogListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final RhinoException exception;
        private final AlertDialog alertDialog;
        class CloseTraceDialogListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }


        }
        class CopyRhinoTraceListener implements DialogInterface.OnClickListener{
            private final RhinoException exception;

            @Override
            public void onClick(DialogInterface p1, int p2) {
                String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorInfo(exception);
                ((ClipboardManager)activity.getSystemService("clipboard")).setText(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
                activity.finish();
            }
            CopyRhinoTraceListener(RhinoException e){
                this.exception=e;
            }


        }
        @Override
        public void onClick(DialogInterface p1, int p2) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .create();
            dialog.setTitle("跟踪践信息");
            String error="错误语句："+exception.lineSource()+"\n"+"错误语句所在行数："+exception.lineNumber()+"\n"+getEvaluatorInfo(exception);
            dialog.setMessage(error.replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
            dialog.setButton("关闭",new CloseTraceDialogListener());
            dialog.setButton2("复制",new CopyRhinoTraceListener(exception));
            dialog.show();
        }

        RhinoTraceDialogListener(RhinoException e,AlertDialog al){
            this.exception=e;
            this.alertDialog=al;
            this.activity=RunActivity.this;
        }

        
    }
    /**
     * Shows the script-level trace from getRhinoTrace, not the Java stack trace. The dialog has
     * only a close button, and that button finishes the activity.
     */
    class TraceDialogListener implements DialogInterface.OnClickListener{
        private final RunActivity activity;
        private final RhinoException exception;
        class FinishActivityListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                activity.finish();
            }
           

        }
        TraceDialogListener(RhinoException re){
            this.activity=RunActivity.this;
            exception=re;
        }
        @Override
        public void onClick(DialogInterface p1, int p2) {

            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .create();

            dialog.setTitle("跟踪践信息");
            // The heading has the form "source(line)"; if the source line is unknown it is the
            // word null.
            dialog.setMessage((exception.lineSource()+"("+exception.lineNumber()+")"+"\n"+getRhinoTrace(exception)).replace("com.RalbeTix.learnjs.RunActivity.print(","print("));
            dialog.setButton("关闭",new FinishActivityListener());
            dialog.show();
        }

    }
    /**
     * Returns an empty string when neither a line number above 0 nor a source line is known. The
     * column is added only together with the source line.
     */
    private static String getRhinoSummary(RhinoException r){
       String summary="";
        if(r.lineNumber()>0){
           summary+="脚本行号："+r.lineNumber()+"\n";
       }
       if(r.lineSource()!=null){
           summary+="脚本文件："+r.lineSource()+"\n";
           summary+="？？？："+r.columnNumber()+"\n";
       }
       return summary;
    }
    private static String getRhinoTrace(RhinoException r){
        String info=getRhinoSummary(r);
        String sc="";
        // getScriptStackTrace lists the JavaScript frames Rhino tracked, not Java frames;
        // concatenating to the empty sc turns the result into a string.
        sc+=r.getScriptStackTrace();
        info+="脚本践信息："+"\n"+sc;
        return info;
    }
}
