package com.renbevel.library.core.network;

/**
 * 当前选定服务器的各类地址（由 ServerSelector.getInstance() 返回）。
 * getServer 为报纸服务器（/wendao/...），getNavServer 为 CMS 服务器（新闻频道），
 * getApiServer 为便民服务器（/client/...），getUpdateServer 为版本升级所在的服务器。
 * 每次调用都读取 ServerSelector 当前选定的 ServerUrls，所以网络切换后立即生效。
 */
public class ServerEndpoints {

	public String getServer() {
		return ServerSelector.getServer().getPaperServer();
	}

	public String getNavServer() {
		return ServerSelector.getServer().getCmsServer();
	}

	public String getApiServer() {
		return ServerSelector.getServer().getBianMinServer();
	}

	/**
	 * 升级接口（/updateVersion、/releaseNote、/down.action）与 /wendao 接口在同一服务器上。
	 */
	public String getUpdateServer() {
		return ServerSelector.getServer().getPaperServer();
	}

	/**
	 * 被当作字符串拼接时给出 getServer()。
	 */
	@Override
	public String toString() {
		// Lets code write ServerSelector.getInstance() + "/path" to get a paper-server address, as
		// DeviceReporter does with uploadUrl.
		return getServer();
	}
}
