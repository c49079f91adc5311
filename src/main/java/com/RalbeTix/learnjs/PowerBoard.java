/*
 * Broadcast receiver that shows a low-battery toast when the ratio of the "level" and "scale"
 * extras in the received Intent is below 0.15.
 */
package com.RalbeTix.learnjs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PowerBoard extends BroadcastReceiver {
	Context ctx;
	Intent information;
	public void setCtx(Context ctx){
		this.ctx=ctx;
	}
	public Context getCtx(){
		return this.ctx;
	}
	public void setInformation(Intent inf){
		this.information=inf;
	}
	public Intent getInformation(){
		return this.information;
	}
	@Override
	public void onReceive(Context p1, Intent p2) {
		setCtx(p1);
		setInformation(p2);
		Bundle bundle = getInformation().getExtras();
		int current = bundle.getInt("level"); // 获得当前电量
		int total = bundle.getInt("scale"); // 获得总电量
		// Multiplying by 1.0 forces floating division. Level 14 of scale 100 gives 0.14 and warns;
		// 15 gives 0.15 and does not. Missing extras read as 0, and 0/0 is NaN, which never warns.
		double ds=current * 1.0 / total;
		if(ds<0.15){
			ToolBox.toast2(getCtx(), "@作者送来的提示\n"+"ModPEIDE:\n"+"电量低！当前电量："+current,false);
		}
	}

}
