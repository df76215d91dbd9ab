/*
 * Builds TLS socket factories from optional server certificates and an optional BKS client key
 * store. Supplied certificates go into an in-memory trust store. The resulting trust manager is
 * wrapped so the system store is tried first and the supplied certificates only after it rejects a
 * chain; with no usable certificates, only the system store is used. getSocketFactory returns just
 * the factory, while buildSslConfig also returns the trust manager the context was initialised
 * with. Load failures in the helpers are logged and become null, and the remaining checked
 * exceptions are rethrown as AssertionError.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils
{
	public static SSLSocketFactory getSocketFactory(InputStream[] certificates, InputStream bksFile, String password)
	{
		try
		{
			// A null result here, whether from no certificates or from a failed load, selects
			// DefaultTrustManager below instead of the fallback pair.
			TrustManager[] trustManagers = createTrustManagers(certificates);
			// Null when bksFile or password is null or the store fails to load; init then receives
			// null key managers.
			KeyManager[] keyManagers = createKeyManagers(bksFile, password);
			
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			sslcontext.init(keyManagers, new TrustManager[] { (trustManagers != null) ? new FallbackTrustManager(findX509TrustManager(trustManagers)) : new DefaultTrustManager() }, new SecureRandom());
			return sslcontext.getSocketFactory();
		}
		catch (NoSuchAlgorithmException e)
		{
			// KeyStoreException can also come from the trust manager constructors, which build the
			// system trust manager.
			throw new AssertionError(e);
		}
		catch (KeyManagementException e)
		{
			throw new AssertionError(e);
		}
		catch (KeyStoreException e)
		{
			throw new AssertionError(e);
		}
	}
	
	
	public static SslConfig buildSslConfig(InputStream bksFile, String password, InputStream[] certificates)
	{
		SslConfig config = new SslConfig();
		
		try
		{
			TrustManager[] trustManagers = null;
			KeyManager[] keyManagers = null;
			
			
			keyManagers = createKeyManagers(bksFile, password);
			trustManagers = createTrustManagers(certificates);
			
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			
			X509TrustManager x509TrustManager = null;
			
			if (trustManagers != null)
			{
				 x509TrustManager = new FallbackTrustManager(findX509TrustManager(trustManagers));
			}
			else
			{
				x509TrustManager = new DefaultTrustManager();
			}
			
			// A null SecureRandom lets the context use its default source of randomness.
			sslcontext.init(keyManagers, new TrustManager[] { x509TrustManager }, null);
			
			config.socketFactory = sslcontext.getSocketFactory();
			// The same trust manager instance the context uses is handed back with the factory.
			config.trustManager = x509TrustManager;
			
			return config;
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new AssertionError(e);
		}
		catch (KeyManagementException e)
		{
			throw new AssertionError(e);
		}
		catch (KeyStoreException e)
		{
			throw new AssertionError(e);
		}
	}
	
	
	private static KeyManager[] createKeyManagers(InputStream bksFile, String password)
	{
		KeyManager[] keyManagers = null;
		
		// Both the stream and the password are required; if either is null, there is no client key
		// store.
		if ((bksFile == null) || (password == null))  {
			return null;
		}
		
		try
		{
			KeyStore clientKeyStore = KeyStore.getInstance("BKS");
			
			// The same password unlocks the store and, below, its private keys.
			clientKeyStore.load(bksFile, password.toCharArray());
			
			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			
			keyManagerFactory.init(clientKeyStore, password.toCharArray());
			
			keyManagers = keyManagerFactory.getKeyManagers();
		}
		catch (KeyStoreException e)
		{
			LogUtils.logError(e);
		}
		catch (NoSuchAlgorithmException e)
		{
			LogUtils.logError(e);
		}
		catch (UnrecoverableKeyException e)
		{
			LogUtils.logError(e);
		}
		catch (CertificateException e)
		{
			LogUtils.logError(e);
		}
		catch (IOException e)
		{
			LogUtils.logError(e);
		}
		catch (Exception e)
		{
			LogUtils.logError(e);
		}
		
		// Null if any step above threw, since each failure is only logged.
		return keyManagers;
	}
	
	
	private static TrustManager[] createTrustManagers(InputStream... certificates)
	{
		TrustManager[] trustManagers = null;
		
		// Null for a null or empty array, which callers treat as using only the system store.
		if ((certificates == null) || (certificates.length <= 0))  {
			return null;
		}
		
		try
		{
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			
			// load(null) creates an empty store that holds just the supplied certificates.
			keyStore.load(null);
			
			int index = 0;
			
			for (InputStream is : certificates)
			{
				// Aliases are the certificate positions as strings; for example, the first three
				// become "0", "1" and "2".
				keyStore.setCertificateEntry(Integer.toString(index++), certFactory.generateCertificate(is));
				
				if (is != null)
				{
					try
					{
						is.close();
					}
					catch (IOException e)
					{
						LogUtils.logError(e);
					}
				}
			}
			
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			
			trustManagerFactory.init(keyStore);
			
			trustManagers = trustManagerFactory.getTrustManagers();
		}
		catch (NoSuchAlgorithmException e)
		{
			LogUtils.logError(e);
		}
		catch (CertificateException e)
		{
			LogUtils.logError(e);
		}
		catch (KeyStoreException e)
		{
			LogUtils.logError(e);
		}
		catch (Exception e)
		{
			LogUtils.logError(e);
		}
		finally
		{
			// Streams are closed again here so they are released even when parsing fails part-way.
			// Those already closed in the loop get close called a second time.
			for (InputStream is : certificates)
			{
				if (is != null)
				{
					try
					{
						is.close();
					}
					catch (IOException e)
					{
						LogUtils.logError(e);
					}
				}
			}
		}
		
		// Null if any step threw, which makes callers fall back to the system store alone.
		return trustManagers;
	}
	
	private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers)
	{
		// Returns the first X509TrustManager in array order, or null when none is present.
		for (TrustManager trustManager : trustManagers)
		{
			if (trustManager instanceof X509TrustManager)
			{
				return (X509TrustManager) trustManager;
			}
		}
		return null;
	}
	
	
	// Used when no certificates are supplied: checks server chains against the system trust store
	private static class DefaultTrustManager implements X509TrustManager
	{
		private X509TrustManager systemTrustManager;
		
		public DefaultTrustManager() 
			throws NoSuchAlgorithmException, KeyStoreException
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore loads the platform's default trust anchors.
			tmf.init((KeyStore) null);
			this.systemTrustManager = findX509TrustManager(tmf.getTrustManagers());
		}
		
		@Override  
		public void checkClientTrusted(X509Certificate[] x509Certificates, String s) 
			throws CertificateException {
			// Do nothing
		}

		@Override  
		public void checkServerTrusted(X509Certificate[] x509Certificates, String s) 
			throws CertificateException {
			// Server chains are accepted or rejected exactly as the system trust manager decides.
			systemTrustManager.checkServerTrusted(x509Certificates, s);
		}

		@Override  
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}
	
	public static class SystemHostnameVerifier implements HostnameVerifier  
	{
		@Override
        public boolean verify(String s, SSLSession sslSession) 
        {  
            // Looks up the platform default verifier on each call instead of caching it.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);  
        }

    }  

	// Tries the system trust store first, then the supplied certificates
	private static class FallbackTrustManager implements X509TrustManager
	{
		private X509TrustManager systemTrustManager;
		private X509TrustManager appTrustManager;
		
		public FallbackTrustManager(X509TrustManager appTrustManager) 
			throws NoSuchAlgorithmException, KeyStoreException
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			
			TrustManager[] trustManagers = tmf.getTrustManagers();
			this.systemTrustManager = findX509TrustManager(trustManagers);
			this.appTrustManager = appTrustManager;
		}


		@Override
		public void checkClientTrusted(X509Certificate[] x509Certificates, String s) 
				throws CertificateException {
			// Do nothing
		}
		
		@Override
		public void checkServerTrusted(X509Certificate[] x509CertChain, String authType) 
			throws CertificateException {
			// A system rejection is swallowed and the chain is checked against the supplied
			// certificates instead. Only that second check's exception reaches the caller.
			try
			{
				systemTrustManager.checkServerTrusted(x509CertChain, authType);
				return;
			}
			catch (CertificateException ex)
			{
				appTrustManager.checkServerTrusted(x509CertChain, authType);
				return;
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}
	
	/**
	 * Pairs the socket factory with the trust manager its context was initialised with;
	 * buildSslConfig fills both fields.
	 */
	public static class SslConfig
	{
		public SSLSocketFactory socketFactory;
		public X509TrustManager trustManager;
	}
}
