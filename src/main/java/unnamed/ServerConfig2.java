/*
 * Holds per-connection settings (app id, path, enabled flag) and a host that is resolved lazily
 * from static state. Subclasses supply serialize. The static resolveHost picks an override when
 * one is set, otherwise a sandbox host or one of two defaults, depending on PushEnvironment. Each
 * instance caches the first resolved host.
 */
package unnamed;

import java.util.Map;

public abstract class ServerConfig2 implements Cloneable {
	public static final String defaultHost = ServerConfig.serverHost;
	/**
	 * Shared by all instances; null means no override is in effect.
	 */
	public static String overrideHost = null;
	private int appId;
	private String cachedHost;
	private String path;
	private boolean enabled = ConnectionDefaults.enabled;

	public ServerConfig2(Map<String, Integer> map, int appId, String name, ConnectionExtras extras) {
		this.init(map, appId, name, extras);
	}

	public static final void setOverrideHost(String host) {
		// When both conditions hold the call does nothing, so any earlier override remains.
		if (HostPolicy.isLocked(ContextHolder.getContext()) && PushEnvironment.useDefaultHost()) {
			// the default host stays in effect
        } else {
			overrideHost = host;
        }
    }

	/**
	 * Priority runs override, then sandbox, then useDefaultHost choosing between defaultHost and
	 * the fixed alternative.
	 */
	public static final String resolveHost() {
		String host = overrideHost;
		if (host != null) {
			return host;
		} else if (PushEnvironment.isSandbox()) {
			return "sandbox.xmpush.xiaomi.com";
        } else {
			return PushEnvironment.useDefaultHost() ? defaultHost : "app.chat.xiaomi.net";
        }
    }

	private void init(Map<String, Integer> map, int appId, String name, ConnectionExtras extras) {
		this.appId = appId;
    }

	public String getHost() {
		// Once cached, later override changes don't reach this instance; only setCachedHost
		// replaces it, and passing null makes the next call resolve again.
		if (this.cachedHost == null) {
			this.cachedHost = resolveHost();
        }
		return this.cachedHost;
    }

	public boolean isEnabled() {
		return this.enabled;
    }

	public void setCachedHost(String host) {
		this.cachedHost = host;
    }

	public int getAppId() {
		return this.appId;
    }

	public abstract byte[] serialize();

	public String getPath() {
		return this.path;
    }

	public void setPath(String path) {
		this.path = path;
    }

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
    }
}
