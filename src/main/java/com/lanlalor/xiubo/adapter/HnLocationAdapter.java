package com.lanlalor.xiubo.adapter;

/**
 * 定位列表Adapter
 */
public class HnLocationAdapter  {
}
