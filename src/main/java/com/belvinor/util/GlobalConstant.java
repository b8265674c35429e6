/*
 * Holds timeouts in milliseconds and the position server address. The host and port are read from
 * system properties on every call, so a value set at run time, as the tests do, takes effect at
 * once.
 */
package com.belvinor.util;

/**
 * 全局常量和设置
 */
public class GlobalConstant {

	public static final int socketTimeoutTime = 10 * 1000; // SOCKET 连接和读取超时(毫秒)
	public static final int retryConnectTime = 5 * 1000; // 连接失败后重试等待(毫秒)

	/**
	 * 位置服务器地址, 系统属性 belvinor.position.host, 默认 203.0.113.10
	 */
	public static String positionHost() {
		return System.getProperty("belvinor.position.host", "203.0.113.10");
	}

	/**
	 * 位置服务器端口, 系统属性 belvinor.position.port, 默认 5555
	 */
	public static int positionPort() {
		return Integer.getInteger("belvinor.position.port", 5555);
	}
}
