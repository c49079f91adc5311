/*
 * Checked exception with an optional message, which is passed to Exception's constructor.
 */
package com.RalbeTix.learnjs;

public class MyException extends Exception { 
      // 无参数构造方法 
      public MyException() { 
      } 
      // 带一个字符串参数的构造方法 
      public MyException(String msg) { 
           super(msg); 
      } 
 }
