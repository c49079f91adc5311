/*
 * Serves fixed reference text and fixed game values through static methods, so no instance is
 * needed to read them. Each of the three nested classes returns one newline-separated string built
 * by concatenation: chat formatting codes, effects with numbers, and numbered particles. Every
 * string ends with "\n", so String.split("\n") drops the trailing empty entry. The constructor
 * only keeps the given Context.
 */
package com.RalbeTix.learnjs;

import android.content.Context;

public class Minecraft
{
	Context ctx;
	public Minecraft(Context ctx){
		this.ctx = ctx;
	}

	/**
	 * Each line has three "/"-separated fields: the code, a constant name and a description; for
	 * example "§0/ChatColor.BLACK/黑#000000" gives "§0", "ChatColor.BLACK" and "黑#000000". The "§o"
	 * line has "<无>" in the constant field.
	 */
	public static class Colors{
		public static String getColors(){
			return "" +
			"§/ChatColor.BEGIN/字符“§”，专为手机上打不出此字符的人设计\n" + 
			"§0/ChatColor.BLACK/黑#000000\n" + 
			"§1/ChatColor.DARK_BLUE/深蓝#000054\n" + 
			"§2/ChatColor.DARK_GREEN/绿#005400\n" + 
			"§3/ChatColor.DARK_AQUA/碧绿#005454\n" + 
			"§4/ChatColor.DARK_RED/红#540000\n" + 
			"§5/ChatColor.DARK_PURPLE/粉#540054\n" + 
			"§6/ChatColor.GOLD/橙#7F5400\n" + 
			"§7/ChatColor.GRAY/灰#545454\n" + 
			"§8/ChatColor.DARK_GRAY/深灰#2A2A2A\n" + 
			"§9/ChatColor.BLUE/淡蓝#2A2A7F\n" + 
			"§a/ChatColor.GREEN/淡绿#2A7F2A\n" + 
			"§b/ChatColor.AQUA/淡青#2A7F7F\n" + 
			"§c/ChatColor.RED/红橙#7F2A2A\n" + 
			"§d/ChatColor.LIGHT_PURPLE/水红#7F2A7F\n" + 
			"§e/ChatColor.YELLOW/黄#7F7F2A\n" + 
			"§f/ChatColor.WHITE/浅灰#7F7F7F\n" + 
			"§l/ChatColor.BOLD/粗体\n" + 
			"§o/<无>/斜体\n" + 
			"§r/ChatColor.RESET/清除所有样式（包括颜色）\n";
		}
	}
	public static class Well{
		/**
		 * Each line is "name/number", for example "速度/1"; the numbers run 1 to 23 in order.
		 */
		public static String getWell(){
			return "" +
			"速度/1\n" +
			"缓慢/2\n" +
			"急迫/3\n" +
			"挖掘疲劳/4\n" +
			"力量/5\n" +
			"瞬间治疗/6\n" +
			"瞬间伤害/7\n" +
			"跳跃提升/8\n" +
			"反胃/9\n" +
			"生命恢复/10\n" + 
			"抗性提升/11\n" +
			"防火/12\n" +
			"水下呼吸/13\n" +
			"隐身/14\n" +
			"失明/15\n" +
			"夜视/16\n" +
			"饥饿/17\n" +
			"虚弱/18\n" +
			"中毒/19\n" +
			"凋零/20\n" +
			"生命提升/21\n" +
			"伤害吸收/22\n" +
			"饱和/23\n";
		
		}
	}

	public static class LiZi{
		/**
		 * Each line is "number.name"; entries 3, 8, 10 and 27 have nothing after the dot, so
		 * "3.".split("\\.") yields just "3".
		 */
		public static String getLiZi(){
			return "" +
			"1.无\n" +
			"2.暴击粒子\n" +
			"3.\n" +
			"4.大型烟雾烟粒子\n" +
			"5.小型烟雾烟粒子\n" +
			"6.小火星粒子\n" +
			"7.飞溅火星粒子\n" +
			"8.\n" +
			"9.红石粒子\n" +
			"10.\n" +
			"11.雪球粒子\n" +
			"12.小型爆炸粒子\n" +
			"13.大型爆炸粒子\n" +
			"14.实体燃烧粒子\n" +
			"15.爱心粒子\n" +
			"16.疾跑粒子\n" +
			"17.小紫点粒子\n" +
			"18.小黑瞬移时的粒子\n" +
			"19.剧烈跳动的水粒子\n" +
			"20.轻微跳动的水粒子\n" +
			"21.水滴粒子\n" +
			"22.岩浆滴粒子\n" +
			"23.章鱼的黑墨粒子\n" +
			"24.黑色药水粒子\n" +
			"25.黑色药水粒子\n" +
			"26.黑雾粒子\n" +
			"27.\n" +
			"28.史莱姆跳动粒子\n" +
			"29.微弱的水粒子\n" +
			"30.村民生气粒子\n" +
			"31.村民高兴/催生作物粒子\n" +
			"32.附魔台文字粒子\n";

		}
	}

	/**
	 * Returns a fixed string and reads no device or game state.
	 */
	public static String getMinecraftVersion(){
		return "0.13.0";
	}	
	public static String getGameMode(){
		return "CreateMode";
	}    

    public static void setGameMode(int mode){
        
    }
    public static String getName(){
        return "我的世界";
    }
    public static String getPName(){
        return "HelloWorld";
    }
    /**
     * Returns true unconditionally.
     */
    public static boolean canFly(){
        return true;
    }
    
    
}
