/*
 * Shows a list of JavaScript reference topics and, when an item is tapped, builds that topic's
 * Chinese reference text and shows it in a dialog. onCreate inflates the layout, finds the
 * ListView and attaches the inner click listener. The listener maps the tapped position to one
 * block of text and passes a title and that text to Utils.showDialog. The listener reaches the
 * activity through the implicit outer-instance reference that every inner class holds.
 */
package com.RalbeTix.learnjs;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Keeps no state of its own. All of its behaviour sits in onCreate and the click listener declared
 * inside it.
 */
public class JscActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        // Runs before super.onCreate and passes this activity together with a fixed package-name
        // string.
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById. Without it the lookup returns null and the
        // next line throws a NullPointerException.
        setContentView(R.layout.jsce);
		ListView lv=(ListView) findViewById(R.id.jscel);
		// The ListView's items are not filled in here. They come from the jsce layout, and clicks
		// are the only thing this code adds.
		lv.setOnItemClickListener(new JsReferenceClickListener());
    }
	/**
	 * Declared as a non-static inner class so that it can reach JscActivity.this. Each instance
	 * therefore keeps the activity alive for as long as the ListView holds the listener.
	 */
	class JsReferenceClickListener implements AdapterView.OnItemClickListener
	{
		/**
		 * Caches the outer activity so that each dialog is given an activity context rather than
		 * the listener object.
		 */
		private final JscActivity activity=JscActivity.this;
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// each list position shows the reference text for one JavaScript topic
			switch(position)
			{
				// The case numbers must follow the order of the items in the jscel list.
				// Reordering the list without renumbering these cases shows the wrong text.
				// Positions above 9 match no case, so tapping them does nothing.
				case 0:
					// Position 0 covers global functions rather than a class, so it starts from an
					// empty builder instead of a class-name heading.
					StringBuilder sbBuilder=new StringBuilder("");
                    sbBuilder.append("void eval(String str)：解析并执行str代表的JavaScript代码\n")
                        .append("Class getClass()：获取当前类\n")
                        .append("boolean isFinite()：检查数字是不是无限大\n")
                        .append("boolean isNaN()：检查数字是不是非数\n")
                        .append("int/float parseInt/float(String str)：从字符串str中解析数字");
					// Each break stops fall-through. Without it, one tap would also build and show
					// the dialogs of every later case.
					Utils.showDialog(activity, "JS函数", sbBuilder.toString());break;
				case 1:
					// The first line of the builder repeats the dialog title inside the body. The
					// other class cases follow the same pattern.
					StringBuilder o=new StringBuilder("Object类")
                    .append("\n▪▪▪▪▪简介▪▪▪▪▪\n")
                    .append("Object类是除了Object类本身以外的所以类的父类，所有类（除Object类本身）都必须直接或间接继承它。\n")
                    .append("●●●构造器●●●\n")
                    .append("Object new Object() 新建一个Object类的实例\n")
                    .append("Object new Object(Object something) 新建一个值为something的Object实例（向上转型）。\n")
                    .append("●●●类方法●●●\n")
                    .append("Object create 创建一个地址实例\n")
                    .append("●●●方法●●●\n")
                    .append("String toLocaleString 把实例转换为String类型，并且进行国际化\n")
                    .append("String toString 把实例转换为String类型，大多数情况下为类名@HashCode值\n")
                    .append("Object valueOf 把实例转换为原始值");
					Utils.showDialog(activity, "Object", o.toString());break;
			    // Position 2 covers Number, including its literal forms and constants.
			    case 2:
					StringBuilder n=new StringBuilder("Number类\n")
                    .append("父类：Object\n")
                    .append("简介：所有数字的父类，也是一个抽象类\n")
                    .append("●●●构造器●●●\n")
                    .append("Number new Number(Number value)创建一个值为value的Number实例\n")
                    .append("●●●字面量●●●\n")
                    .append("十进制：10\n八进制（以0开头）：015\n十六进制（以0X或0x开头）：0x123\n")
                    .append("●●●类常量●●●\n")
                    .append("int MAX_VALUE：表示Number的最大值\nMIN_VALUE：表示Number的最小值\n")
                    .append("NEGATIVE_INFINITIVE：无限小\n")
                    .append("POSITIVE_INFINITIVE：无限大\n")
                    .append("●●●方法●●●\n")
                    .append("String toString：转换为String类型\n")
                    .append("toLocaleString：转换为String，并且使用当地数字格式\n")
                    .append("int toExponential：转换为科学记数法\n")
                    .append("toPrecision(int i)：把数字截取到i的位置");
					Utils.showDialog(activity, "Number", n.toString());break;
				// Position 3 covers String. Its literal line escapes the double quotes so that
				// they appear in the dialog text.
				case 3:
					StringBuilder s=new StringBuilder("String类\n").append("父类：Object\n")
                    .append("●●●构造器●●●\n")
                    .append("new String(Object obj)：创建一个值为obj的String\n")
                    .append("●●●属性●●●\n")
                    .append("int length：返回该String的长度\n")
                    .append("●●●类方法●●●\n")
                    .append("String fromCharCode(int value)将value代表的Unicode字符转换为字符串\n")
                    .append("●●●方法●●●\n")
                    .append("String toLowerCase()：把String转换为小写\n")
                    .append("String toUpperCase()：把String转换为大写\n")
                    .append("String toString()：返回本身\n")
                    .append("●●●字面量●●●\n")
                    .append("双引号（\"\"）或单引号（'）引起来的字符");
					Utils.showDialog(activity, "String", s.toString());break;
				// Position 4 covers Boolean.
				case 4:
					StringBuilder b=new StringBuilder("Boolean类\n")
                    .append("父类：Object\n")
                    .append("简介：封装了boolean基本类型\n")
                    .append("●●●构造器●●●\n")
                    .append("Boolean new Boolean(Object obj)当obj为true或\"true\"时，返回true，否则为false\n")
                    .append("●●●字面量●●●\ntrue：真\nfalse：假");
					Utils.showDialog(activity, "Boolean", b.toString());break;
				// Position 5 covers Array.
				case 5:
					StringBuilder a=new StringBuilder("Array类\n").append("父类：Object\n")
                    .append("●●●构造器●●●\n")
                    .append("Array new Array()：创建一个空数组\n")
                    .append("Array new Array(int arg)：创建一个长度为arg的数组\n")
                    .append("Array new Array(Object obj...)：创建值为obj的数组，参数为1个到多个\n")
                    .append("●●●属性●●●\n")
                    .append("int length：数组长度\n")
                    .append("●●●方法●●●\n")
                    .append("void concat(Array args...)插入值为arg的数组\n")
                    .append("Object pop()：删除并返回最后一个元素\n")
                    .append("Array reverse()：反转数组顺序，并返回新数组\n")
                    .append("●●●字面量●●●\nName[Object obj...]");
					Utils.showDialog(activity, "Array", a.toString());break;
				// Position 6 covers Function. It ends with the literal syntax, where square
				// brackets mark an optional name.
				case 6:
					StringBuilder f=new StringBuilder("Function类\n")
                    .append("父类：Object\n")
                    .append("●●●构造器●●●\n")
                    .append("Function new Function(Object obj...,FunctionBody)：创建一个参数为obj，方法体为FunctionBody的方法\n")
                    .append("●●●属性●●●\n")
                    .append("String name：方法名\nint length：参数数量\n")
                    .append("●●●字面量●●●\nfunction [functionName](functionArgs){functionBody}");
					Utils.showDialog(activity, "Function", f.toString());break;
				// Position 7 covers Math and lists only a few common members.
				case 7:
					StringBuilder m=new StringBuilder("Math类\n")
                    .append("简介：Math为复杂的数学运算提供了方法，由于方法繁多，所以本处只列出几个常用方法和值\n")
                    .append("父类：Object\n")
                    .append("●●●构造器●●●\n构造器使用private修饰，无法创建实例\n")
                    .append("●●●类常量●●●\ndouble PI：返回圆周率\ndouble E：返回自然对数值\n")
                    .append("●●●类方法●●●\nNumber abs(Number num)：返回num的绝对值\nNumber max/min(Number arg1,Number arg2)：比较arg1和arg2的大小，并返回");
					Utils.showDialog(activity, "Math", m.toString());break;
				// Position 8 covers Date and its getter methods.
				case 8:
					StringBuilder d=new StringBuilder("Date类\n").append("简介：关于时间和日期的类\n")
                    .append("父类：Object\n")                                  
                    .append("●●●构造器●●●\nDate new Date()：返回Date的实例\n")
                    .append("●●●方法●●●\n")
                    .append("long getTime()：返回自1970年1月1日到现在的毫秒差\n")
                    .append("long getYear()：返回当前年数减去1970的数字\n")
                    .append("long getMonth()：返回当前月份减1\n")
                    .append("long getDate()：获取今天是几号\n")
                    .append("long getHours/Minutes/Seconds()：获取当前小时/分钟/时间");
					Utils.showDialog(activity, "Date", d.toString());break;
				// Position 9 covers Error and is the highest position that has a case.
				case 9:
					StringBuilder e=new StringBuilder("Error类\n").append("父类：Object\n")
                    .append("●●●属性●●●\nString name：错误类型\nString message：错误信息");
					Utils.showDialog(activity, "Error", e.toString());break;
			}
		}
	}
}
