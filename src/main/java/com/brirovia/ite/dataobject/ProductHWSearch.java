/*
 * Holds one device found by a network search: its product model, version, addressing (DHCP flag,
 * IP, netmask, gateway, MAC), and whether HTTP and HTTPS are open and on which ports. It is a
 * plain mutable holder, filled through the all-fields constructor or through the setters. isSame
 * treats two results as the same device by MAC address alone, so a device whose IP changed between
 * searches still matches.
 */
package com.brirovia.ite.dataobject;

import com.brirovia.utility.StrUtil;

/**
 * device search result
 */
@Deprecated
public class ProductHWSearch
{
	private String product_model;// 所屬產品
	private String version;// 版本
	private boolean dhcp;// Network type
	private String ip;// Ip
	private String netmask;// Netmask
	private String gateway;// Gateway
	private String mac;// Mac
	private boolean httpOpen; // Whether open the HTTP service
	private int httpPort; // http port
	private boolean httpsOpen; // whether open the HTTPS service
	private int httpsPort; // https port

	/**
	 * Each argument is stored as given with no checks, in the same order as the field
	 * declarations.
	 */
	public ProductHWSearch(String product_model, String version, boolean dhcp, String ip, String netmask, String gateway, String mac, boolean httpOpen, int httpPort, boolean httpsOpen, int httpsPort)
	{
		this.product_model = product_model;
		this.version = version;
		this.dhcp = dhcp;
		this.ip = ip;
		this.netmask = netmask;
		this.gateway = gateway;
		this.mac = mac;
		this.httpOpen = httpOpen;
		this.httpPort = httpPort;
		this.httpsOpen = httpsOpen;
		this.httpsPort = httpsPort;
	}

	/**
	 * Leaves every String field null, the booleans false and the ports 0, ready to be filled
	 * through the setters.
	 */
	public ProductHWSearch()
	{
	}

	/**
	 * Unlike the other accessors, these names keep the underscore of the field: getProduct_Model
	 * and setProduct_Model.
	 */
	public String getProduct_Model()
	{
		return product_model;
	}

	public void setProduct_Model(String product_model)
	{
		this.product_model = product_model;
	}

	public String getVersion()
	{
		return this.version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public boolean getDhcp()
	{
		return dhcp;
	}

	public void setDhcp(boolean dhcp)
	{
		this.dhcp = dhcp;
	}

	public String getIp()
	{
		return ip;
	}

	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getNetmask()
	{
		return netmask;
	}

	public void setNetmask(String netmask)
	{
		this.netmask = netmask;
	}

	public String getGateway()
	{
		return gateway;
	}

	public void setGateway(String gateway)
	{
		this.gateway = gateway;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac(String mac)
	{
		this.mac = mac;
	}

	public boolean getHttpOpen()
	{
		return httpOpen;
	}

	public void setHttpOpen(boolean httpOpen)
	{
		this.httpOpen = httpOpen;
	}

	public int getHttpPort()
	{
		return httpPort;
	}

	public void setHttpPort(int httpPort)
	{
		this.httpPort = httpPort;
	}

	public boolean getHttpsOpen()
	{
		return this.httpsOpen;
	}

	public void setHttpsOpen(boolean httpsOpen)
	{
		this.httpsOpen = httpsOpen;
	}

	public int getHttpsPort()
	{
		return httpsPort;
	}

	public void setHttpsPort(int httpsPort)
	{
		this.httpsPort = httpsPort;
	}
	
	/**
	 * Only the MAC is compared, through StrUtil.isSameString, so the IP, the ports and every other
	 * field may differ. A null argument is never the same.
	 */
	public boolean isSame(ProductHWSearch product)
	{
		if (product == null)
		{
			return false;
		}
		if(!StrUtil.isSameString(this.mac,product.mac))
		{
			return false;
		}
		return true;
	}

	/**
	 * Lists every field, including the MAC and the IP, in declaration order.
	 */
	@Override
	public String toString()
	{
		return new StringBuilder("ProductHWSearch [product_model=").append(product_model).append(", version=").append(version).append(", dhcp=").append(dhcp).append(", ip=").append(ip).append(", netmask=")
				.append(netmask).append(", gateway=").append(gateway).append(", mac=").append(mac).append(", httpOpen=").append(httpOpen).append(", httpPort=").append(httpPort)
				.append(", httpsOpen=").append(httpsOpen).append(", httpsPort=").append(httpsPort).append("]").toString();
	}
}
