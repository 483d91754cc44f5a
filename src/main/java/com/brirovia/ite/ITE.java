/*
 * Runs the desktop window that finds networked transmitter (Tx) and receiver (Rx) video devices
 * and controls them. It lays out tabbed pages, loads devices, situations, Tx groups and schedules
 * from the database into in-memory vectors, and paired add/remove/update methods keep those
 * vectors, the panels and the database in step. Devices are found by a UDP broadcast query;
 * replies reach notifySearchResult, which matches them against known devices and passes them to
 * whichever ISearchDeviceResult the last search installed. Commands go out over TCP through
 * sendCommand, which records each in commandQueue, so notifyCommandResult can pair a reply with
 * its request and route the decoded value to page helpers, the device object and the database.
 */
package com.brirovia.ite;

import com.brirovia.db.DBConn;
import com.brirovia.form.TopButtonPanel2;
import com.brirovia.form.arrange.TwoColumnsGridBag;
import com.brirovia.form.il8nStr;
import com.brirovia.form.login.LoginDialog;
import com.brirovia.form.login.PasswordConfirmDialog;
import com.brirovia.form.login.arrange.LoginDialogGridBag;
import com.brirovia.form.login.arrange.PasswordConfirmDialogGridBag;
import com.brirovia.ite.broadcast.BroadcastRxDevice;
import com.brirovia.ite.broadcast.form.BroadcastPanel2;
import com.brirovia.ite.broadcast.form.arrange.BroadcastGridBag2;
import com.brirovia.ite.command.CommandGetDeviceIP;
import com.brirovia.ite.command.CommandGetDeviceName;
import com.brirovia.ite.command.CommandGetDhcpMode;
import com.brirovia.ite.command.CommandGetGroupId;
import com.brirovia.ite.command.CommandGetHdcpStatus;
import com.brirovia.ite.command.CommandGetIPAddress;
import com.brirovia.ite.command.CommandGetLanStatus;
import com.brirovia.ite.command.CommandGetMacAddress;
import com.brirovia.ite.command.CommandGetStreamingMode;
import com.brirovia.ite.command.CommandGetUartBaudrate;
import com.brirovia.ite.command.CommandGetVideoLockStatus;
import com.brirovia.ite.command.CommandPayloads;
import com.brirovia.ite.command.CommandSetGroupId;
import com.brirovia.ite.command.rx.CommandGetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandGetRxFirmwareVersion;
import com.brirovia.ite.command.rx.CommandGetScreenMode;
import com.brirovia.ite.command.rx.CommandGetTVWall;
import com.brirovia.ite.command.rx.CommandGetTxDeviceIP;
import com.brirovia.ite.command.rx.CommandSetInfoDisplayMode;
import com.brirovia.ite.command.rx.CommandSetScreenMode;
import com.brirovia.ite.command.tcp.CommandDevice;
import com.brirovia.ite.command.tcp.CommandResultNotify;
import com.brirovia.ite.command.tcp.ITETCPClient;
import com.brirovia.ite.command.tcp.TCPServer;
import com.brirovia.ite.command.tx.CommandGetDownScaleMode;
import com.brirovia.ite.command.tx.CommandGetGroupVideoBitrate;
import com.brirovia.ite.command.tx.CommandGetLowDelayMode;
import com.brirovia.ite.command.tx.CommandGetMulticastMode;
import com.brirovia.ite.command.tx.CommandGetTxFirmwareVersion;
import com.brirovia.ite.command.tx.CommandGetVideoOutMode;
import com.brirovia.ite.command.tx.CommandSetGroupVideoBitrate;
import com.brirovia.ite.data.BaseDevice;
import com.brirovia.ite.db.ITEDB;
import com.brirovia.ite.db.ITEDBInit;
import com.brirovia.ite.db.TBLoginUser;
import com.brirovia.ite.device.ITESearchedDevice;
import com.brirovia.ite.device.form.DeviceSelectPanel;
import com.brirovia.ite.device.form.active.DeviceIPSetupActive;
import com.brirovia.ite.device.form.active.DeviceInfoActive;
import com.brirovia.ite.device.form.arrange.DeviceGridBag;
import com.brirovia.ite.device.form.arrange.DeviceIPSetupGridBag;
import com.brirovia.ite.device.form.arrange.ParamSetup2ButtonGridBag;
import com.brirovia.ite.form.active.LoginButtonActive;
import com.brirovia.ite.form.active.LoginModifyButtonActive;
import com.brirovia.ite.rx.device.ITERxDevice;
import com.brirovia.ite.rx.display.InfoDisplayMode;
import com.brirovia.ite.rx.display.ScreenMode;
import com.brirovia.ite.rx.display.form.active.DisplaySetupActive;
import com.brirovia.ite.rx.display.form.arrange.DisplaySetupGridBag;
import com.brirovia.ite.rx.exchange.form.RxExchangePanel;
import com.brirovia.ite.rx.exchange.form.active.RxExchangeActive;
import com.brirovia.ite.rx.exchange.form.arrange.RxExchangeGridBag;
import com.brirovia.ite.rx.form.RxDevicePanel;
import com.brirovia.ite.rx.form.active.RxDeviceInfoActive;
import com.brirovia.ite.rx.form.active.RxMiscSetupActive;
import com.brirovia.ite.rx.form.active.RxSetup2ButtonActive;
import com.brirovia.ite.rx.form.active.TxRxMiscSetupActive;
import com.brirovia.ite.rx.form.arrange.RxDeviceInfoGridBag;
import com.brirovia.ite.rx.form.arrange.RxMiscSetupGridBag;
import com.brirovia.ite.rx.form.arrange.RxParamSetup1GridBag;
import com.brirovia.ite.rx.form.arrange.RxParamSetup2ButtonGridBag;
import com.brirovia.ite.rx.form.arrange.RxParamSetup2GridBag;
import com.brirovia.ite.rx.form.arrange.RxParamSetupGridBag;
import com.brirovia.ite.scan.form.DeviceListTablePanel;
import com.brirovia.ite.scan.form.ScanPanel;
import com.brirovia.ite.scan.form.active.DeviceListTableActive;
import com.brirovia.ite.scan.form.active.IScanDevice;
import com.brirovia.ite.scan.form.active.ISearchDeviceResult;
import com.brirovia.ite.scan.form.active.ScanSetupActive;
import com.brirovia.ite.scan.form.arrange.DeviceListGridBag;
import com.brirovia.ite.scan.form.arrange.ScanGridBag;
import com.brirovia.ite.scan.form.arrange.ScanOutputGridBag;
import com.brirovia.ite.scan.form.arrange.ScanSetupGridBag;
import com.brirovia.ite.search.udp.ITEUDPConst;
import com.brirovia.ite.search.udp.SearchResultNotify;
import com.brirovia.ite.search.udp.SendFrame;
import com.brirovia.ite.search.udp.UDPClientSearchHW1;
import com.brirovia.ite.search.udp.UDPServerSearchHWResponse;
import com.brirovia.ite.situation.ScheduleSituation;
import com.brirovia.ite.situation.Situation;
import com.brirovia.ite.situation.SituationDevice;
import com.brirovia.ite.situation.form.BroadcastRxDeviceTablePanel;
import com.brirovia.ite.situation.form.ComboBoxSituation;
import com.brirovia.ite.situation.form.ScheduleSituationPanel;
import com.brirovia.ite.situation.form.ScheduleSituationTablePanel;
import com.brirovia.ite.situation.form.SituationPanel;
import com.brirovia.ite.situation.form.active.ScheduleSituationSetActive;
import com.brirovia.ite.situation.form.active.SituationSetActive;
import com.brirovia.ite.situation.form.arrange.ScheduleSituationGridBag;
import com.brirovia.ite.tx.VideoGroupId;
import com.brirovia.ite.tx.device.ITETxDevice;
import com.brirovia.ite.tx.form.TxDevicePanel;
import com.brirovia.ite.tx.form.active.DownscaleSetupActive;
import com.brirovia.ite.tx.form.active.TxDeviceInfoActive;
import com.brirovia.ite.tx.form.active.TxMiscSetupActive;
import com.brirovia.ite.tx.form.active.TxSetup2ButtonActive;
import com.brirovia.ite.tx.form.active.VideoBitrateActive;
import com.brirovia.ite.tx.form.arrange.DownscaleSetupGridBag;
import com.brirovia.ite.tx.form.arrange.TxDeviceInfoGridBag;
import com.brirovia.ite.tx.form.arrange.TxMiscSetupGridBag;
import com.brirovia.ite.tx.form.arrange.TxParamSetup1GridBag;
import com.brirovia.ite.tx.form.arrange.TxParamSetup2GridBag;
import com.brirovia.ite.tx.form.arrange.TxParamSetupGridBag;
import com.brirovia.ite.tx.form.arrange.VideoBitrateGridBag;
import com.brirovia.ite.txgroup.TxGroup;
import com.brirovia.ite.txgroup.TxGroupDevice;
import com.brirovia.ite.txgroup.form.TxGroupPanel;
import com.brirovia.ite.txgroup.form.active.TxGroupSetActive;
import com.brirovia.ite.vlc.VLCSchedule;
import com.brirovia.ite.vlc.form.VLCSchedulePanel;
import com.brirovia.ite.vlc.form.VLCScheduleTablePanel;
import com.brirovia.ite.vlc.form.active.VLCScheduleSetActive;
import com.brirovia.ite.vlc.form.arrange.VLCScheduleGridBag;
import com.brirovia.timer.AfterMSecs2Run;
import com.brirovia.timer.ITimerRunProcess;
import com.brirovia.utility.Hash;
import com.brirovia.utility.StrUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 畫面視窗類別
 */
public class ITE
	implements
		WindowListener,
		SearchResultNotify,
		CommandResultNotify,
		ItemListener
{

//<editor-fold defaultstate="collapsed" desc="程式變數">
	/** 記錄檔(Log)物件 */
	public final static Logger LOGGER = LoggerFactory.getLogger(ITE.class.getName());
	/** 預設語系 */
	public final static Locale defaultLocale = Locale.getDefault();
	/** 現在語系 */
	public Locale currentLocale = defaultLocale;
	/** 單國語言物件 */
	public il8nStr il8n;
	/** 產生多國語言物件 */
	protected void newIl8n()
	{
		// Builds the string bundle for whatever currentLocale holds at call time; building it
		// changes no text on screen, so callers set currentLocale first and then pass the new
		// object to refreshIl8n.
		il8n = new il8nStr("messages", currentLocale);
	}

	/** 是否為測試 */
	private boolean isTest = false;
	/** 是否為測試 */
	public boolean isTest()
	{
		// Set only by the constructor from the -T switch. When true, the periodic search timer is
		// never scheduled, the startup data queries are skipped, the VLC schedule timer is
		// cancelled, and the window title gains a test marker.
		return isTest;
	}

	/** 程式視窗 */
	private JFrame guiFrame;
	/** 目前視窗物件 */
	Object currentWindow = this;

	/** ITE資料庫 */
	public ITEDB iteDb = new ITEDB();
	/** 基本設備資料集合 */
	protected Vector<BaseDevice> baseDeviceDatas = new Vector<>();
	/** ITE發射端設備資料集合 */
	protected Vector<ITETxDevice> iteTxDeviceDatas = new Vector<>();
	/** ITE接收端設備資料集合 */
	protected Vector<ITERxDevice> iteRxDeviceDatas = new Vector<>();
	/** 情境模式資料集合 */
	protected Vector<Situation> situationDatas = new Vector<>();
	/** 各情境模式下的Rx設備資料集合 */
	protected Map<Integer, Vector<SituationDevice>> situationDeviceMap = new TreeMap<>();
	/** 電視群組資料集合 */
	protected Vector<TxGroup> txGroupDatas = new Vector<>();
	/** 各電視群組下的Rx設備資料集合 */
	protected Map<Integer, Vector<TxGroupDevice>> txGroupDeviceMap = new TreeMap<>();
	/** 排程時間與情境集合 */
	protected Vector<ScheduleSituation> scheduleSituationDatas = new Vector<>();
	/** VLC播放排程集合 */
	protected Vector<VLCSchedule> vlcScheduleDatas = new Vector<>();
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="讀取屬性檔 properties">

	/** 屬性檔名稱 */
	private static final String ITE_PROPERTIES_FILE = "ite.properties";
	/** 屬性檔(properties)的鍵值:IP */
	private static final String KEY_IP = "ip";
	/**
	 * Local address written into every UDP search frame and TCP command frame as the reply
	 * address. loadIp sets it straight from getProperty, so it is null when the properties file
	 * has no such key.
	 */
	protected String iteIp = "";

	/** 屬性檔(properties)的鍵值:廣播IP */
	private static final String KEY_BROADCAST_IP = "broadcastIp";
	/**
	 * Target address of the UDP search broadcast; sendSearchCommand refuses to send while either
	 * this or iteIp is empty.
	 */
	protected String broadcastIp = "";

	/** 屬性檔(properties)的鍵值:VLC播放程式路徑 */
	private static final String KEY_VLC_FILE_NAME = "vlc.file.name";
//</editor-fold>

	/** 處理自行參數的語系字串(格式：[-L :: [en || en_TW] ]) */
	private static Locale processLocalFromArgs(String tmpStr)
	{
		// Splits on underscores: "en_TW" gives {"en","TW"} and Locale("en","TW"); "en" gives
		// Locale("en"); any parts after the second are dropped. The default locale survives only
		// when the split yields no elements, e.g. "_", which String.split reduces to an empty
		// array.
		Locale locale = Locale.getDefault();
		LOGGER.trace("local:" + tmpStr);
		String[] tmpStrs = tmpStr.split("_");
		if (tmpStrs.length >= 2)
		{
			locale = new Locale(tmpStrs[0], tmpStrs[1]);
		}
		else
		if (tmpStrs.length >= 1)
		{
			locale = new Locale(tmpStrs[0]);
		}
		return locale;
	}

	/** 主程式進入點(可自行定義語系：[-L [en || en_TW] ])。 */
	public static void main(final String[] args)
	{
		//等待EDT空閒再執行, 使用於GUI上的程式
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Locale locale = Locale.getDefault();
					LOGGER.trace("default locale=" + locale);

					boolean isTest = false;
					// 處理參數
					for (int i = 0; i < args.length; i++)
					{
						// Switches are compared after upper-casing, so "-l" and "-t" also work. A
						// -L with no following argument keeps the locale found so far, and a later
						// -L replaces an earlier one.
						if ("-L".equals(args[i].toUpperCase()))
						{
							// 語系
							if ((i + 1) < args.length)
							{
								// 取得設定語系
								locale = processLocalFromArgs(args[i + 1]);
							}
						}
						else
						if ("-T".equals(args[i].toUpperCase()))
						{
							// 是否為測試
							isTest = true;
						}
					}

					LOGGER.trace("args locale=" + locale);

					// 產生主窗體
					ITE window = new ITE(locale, isTest);
					// 顯示窗口
					window.guiFrame.setVisible(true);
				}
				catch (Exception e)
				{
					// A failure while building the window is only logged and not rethrown, so no
					// frame is shown.
					LOGGER.warn(e.toString(), e);
				}
			}
		});
	}

	/** 建構子 */
	public ITE(Locale locale, boolean isTest)
	{
		// 新增多國語言功能
		if (locale != null)
		{
			// A null locale keeps currentLocale at the JVM default captured when the class loaded.
			currentLocale = locale;
		}

		// The steps below depend on their order. initialize creates every panel that loadConfig
		// and initializeDB write into, and the UDP and TCP listeners are started before the
		// delayed search and data queries whose replies they receive.
		this.isTest = isTest;

		// 初始化畫面
		initialize();
		// 讀取設定檔
		loadConfig();
		// 初始化DB(讀取資料、初始化資料表....)
		initializeDB();
		// 開啟UDP
		startUDPServer();
		// 用來更新iScanDeviceResultForCheckDeviceStatus狀態
		new AfterMSecs2Run()
			.start(1000, new ITimerRunProcess()
			{
				@Override
				public void run()
				{
					// Runs once, one second after construction: a single status-check search, then
					// the periodic search. In test mode the flag becomes false, so this and every
					// later startTimer2SendSearchCommand call returns without scheduling anything.
					sendSearchCommand(iScanDeviceResultForCheckDeviceStatus);
					needStartTimer2SendSearchCommand = !isTest;
					startTimer2SendSearchCommand();
				}
			});
		// 啟動TCP服務
		startTCPServer();
		// 命令取得設備資料
		if (!isTest)
		{
			new AfterMSecs2Run()
				.start(1000, new ITimerRunProcess()
				{
					@Override
					public void run()
					{
						// One second after start, every device loaded from the database is sent
						// the full set of get requests; their replies arrive through
						// notifyCommandResult and fill in the device objects.
						for (BaseDevice device : baseDeviceDatas)
						{
							sendCommandsToGetDeviceDatas(device);
						}
					}
				});
		}

		// 新增多國語言功能
		refreshIl8n(il8n);
	}

	/** 建構子 */
	public ITE()
	{
		// Uses the JVM default locale and normal, non-test mode.
		this(null, false);
	}

	/** 初始化畫面 */
	private void initialize()
	{
		guiFrame = new JFrame();
		guiFrame.setTitle("ite");
		guiFrame.setSize(900, 750);
		// 視窗置中
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle rect = guiFrame.getBounds();
		// Centres the 900x750 frame by hand: on a 1920x1080 screen the top-left corner lands at
		// (510, 165). setLocationRelativeTo(null) below centres it again.
		guiFrame.setLocation((screen.width - rect.width) / 2, (screen.height - rect.height) / 2);
		// 關閉視窗交由 windowClosing 處理
		guiFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// With DO_NOTHING_ON_CLOSE the frame is neither hidden nor disposed on close, so all
		// shutdown work and the process exit happen in windowClosing.
		guiFrame.addWindowListener(this);
		guiFrame.setLocationRelativeTo(null);

		// 最上方的登入面板
		loginPanel = new TopButtonPanel2("Login", "Modify");
		// The second (Modify) button is hidden here and shown only by logined, so a password
		// change is offered only after a login.
		loginPanel.addButtonActionListener(new LoginButtonActive(this, loginPanel.button).alLogin);
		loginPanel.button2.setVisible(false);
		loginPanel.addButton2ActionListener(new LoginModifyButtonActive(this, loginPanel.button2).alLoginModify);

		// 依現在語系設定語系下拉選單
		final Locale localeRussian = new Locale("ru", "RU");
		// Maps the locale to a language combo index: any English variant gives 1, exactly zh_TW
		// gives 2, exactly ru_RU gives 3, anything else gives 0. The listener below maps the
		// indexes back, so both must change together. The selection is set before that listener is
		// attached, so it does not trigger a relabel while the pages are still unbuilt.
		if (Locale.ENGLISH.equals(currentLocale)
			|| Locale.ENGLISH.getLanguage().equals(currentLocale.getLanguage()))
		{
			loginPanel.cbLang.setSelectedIndex(1);
		}
		else
		if (Locale.TRADITIONAL_CHINESE.equals(currentLocale))
		{
			loginPanel.cbLang.setSelectedIndex(2);
		}
		else
		if (localeRussian.equals(currentLocale))
		{
			loginPanel.cbLang.setSelectedIndex(3);
		}
		else
		{
			loginPanel.cbLang.setSelectedIndex(0);
		}
		// Must run before createTabbedPan, whose call to logoutted reads il8n to label the login
		// button.
		newIl8n();

		// 切換語系
		loginPanel.addLangComboBoxActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Index 0 re-reads the JVM default at this moment, while the default branch uses
				// the value captured at class load. Every panel is then relabelled from the new
				// bundle.
				JComboBox<?> cb = (JComboBox<?>) e.getSource();
				switch (cb.getSelectedIndex())
				{
					case 0:
						currentLocale = Locale.getDefault();
						break;
					case 1:
						currentLocale = Locale.ENGLISH;
						break;
					case 2:
						currentLocale = Locale.TAIWAN;
						break;
					case 3:
						currentLocale = localeRussian;
						break;
					default:
						currentLocale = defaultLocale;
						break;
				}
				newIl8n();
				refreshIl8n(il8n);
			}
		});

		// 按鈕外觀
		for (Component comp : loginPanel.buttonPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		// The login bar sits on the north edge; createTabbedPan then adds the tab pane to the
		// content pane's centre area.
		guiFrame.add(loginPanel, "North");

		createTabbedPan();
	}

//<editor-fold defaultstate="collapsed" desc="interface WindowListener">

//<editor-fold defaultstate="collapsed" desc="private function windowActivated">

	/**
	 * 當視窗由未使用狀態變成使用狀態時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowActivated(WindowEvent we)
	{
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowClosed">

	/**
	 * 當調用 dispose 以將視窗銷毀時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowClosed(WindowEvent we)
	{
		LOGGER.trace("windowClosed");
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowClosing">

	/**
	 * 當用戶試圖從視窗的系統選單中關閉視窗時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowClosing(WindowEvent we)
	{
		// Shutdown order: properties are saved first, the search timer is stopped before the UDP
		// listener so no search fires against a stopped server, then each server thread gets up to
		// two seconds to finish, the schedule timers are cancelled and the connection pool is
		// closed. The finally block exits the JVM even if one of these steps throws.
		try
		{
			// 結束處理
			// 儲存設定檔
			saveConfig();

			// 停止發送UDP尋找命令
			stopTimer2SendSearchCommand();

			// 停止UDP執行緒
			terminateThreadUDPServer(2);
			// 停止TCP執行緒
			terminateThreadTCPServer(2);

			// 關閉所有資源
			if (scheduleSituationSetActive != null)
			{
				// 結束自動執行排程的時間
				scheduleSituationSetActive.timerCancel();
			}
			if (vlcScheduleSetActive != null)
			{
				// 結束自動執行排程的時間
				vlcScheduleSetActive.timerCancel();
			}
			// 關閉連線池
			DBConn.shutdown();
		}
		finally
		{
			System.exit(0);
		}
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowDeactivated">

	/**
	 * 當視窗由使用狀態變成未使用狀態時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowDeactivated(WindowEvent we)
	{
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowDeiconified">

	/**
	 * 當視窗從最小化狀態變成正常狀態時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowDeiconified(WindowEvent we)
	{
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowIconified">

	/**
	 * 當視窗從正常狀態變成最小化狀態時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowIconified(WindowEvent we)
	{
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="private function windowOpened">

	/**
	 * 當視窗首次變成可見時調用
	 *
	 * @param we 觸發此事件的 WindowEvent
	 */
	@Override
	public void windowOpened(WindowEvent we)
	{
	}
//</editor-fold>

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="公用函數">

	protected Vector<BaseDevice> iteTxDeviceDatas2BaseDevice()
	{
		// Returns a new vector typed as BaseDevice holding the same Tx objects, for panel methods
		// that take base devices. The vector is new, the devices are shared.
		Vector<BaseDevice> vector = new Vector<>();
		for (ITETxDevice device : iteTxDeviceDatas)
		{
			vector.add(device);
		}
		return vector;
	}

	protected Vector<BaseDevice> iteRxDeviceDatas2BaseDevice()
	{
		// Same as above for the Rx list.
		Vector<BaseDevice> vector = new Vector<>();
		for (ITERxDevice device : iteRxDeviceDatas)
		{
			vector.add(device);
		}
		return vector;
	}

	public Vector<ITERxDevice> getRxDeviceDatas()
	{
		// New vector, same Rx objects: callers may add or remove entries without affecting
		// iteRxDeviceDatas, but changes to the devices themselves are seen everywhere.
		Vector<ITERxDevice> vector = new Vector<>();
		for (ITERxDevice device : iteRxDeviceDatas)
		{
			vector.add(device);
		}

		return vector;
	}

	public Vector<ITETxDevice> getTxDeviceDatas()
	{
		// Same as getRxDeviceDatas for the Tx list.
		Vector<ITETxDevice> vector = new Vector<>();
		for (ITETxDevice device : iteTxDeviceDatas)
		{
			vector.add(device);
		}

		return vector;
	}

	/**
	 * 判斷BaseDevice是否已存在
	 *
	 * @param device
	 *
	 * @return
	 */
	public boolean containBaseDevice(BaseDevice device)
	{
		// Vector.contains compares with equals, not identity; notifySearchResult relies on this to
		// find a stored device from a freshly parsed one.
		return baseDeviceDatas.contains(device);
	}

	/**
	 * 取得BaseDevice
	 *
	 * @param device
	 *
	 * @return
	 */
	public BaseDevice getBaseDevice(BaseDevice device)
	{
		// Returns the stored instance equal to the argument, or null. Callers use it to swap a
		// probe object for the shared instance that the lists and screens hold.
		int index = baseDeviceDatas.indexOf(device);
		if (index >= 0)
		{
			return baseDeviceDatas.get(index);
		}
		return null;
	}

	public BaseDevice getBaseDeviceById(int id)
	{
		// Linear scan by database ID; the first match wins and null means no device has that ID.
		for (BaseDevice obj : baseDeviceDatas)
		{
			if (obj.getId() == id)
			{
				return obj;
			}
		}
		return null;
	}

	public ITERxDevice getRxDevice(BaseDevice device)
	{
		// Finds the Rx entry equal to the argument; updateDevice uses it to reach the typed object
		// that addDevice also placed in baseDeviceDatas.
		int index = iteRxDeviceDatas.indexOf(device);
		if (index >= 0)
		{
			return iteRxDeviceDatas.get(index);
		}
		return null;
	}

	public ITERxDevice getRxDeviceById(int id)
	{
		// Linear scan of the Rx list by database ID; applySituationDevice resolves stored
		// situation rows through it.
		for (ITERxDevice device : iteRxDeviceDatas)
		{
			if (device.getId() == id)
			{
				return device;
			}
		}
		return null;
	}

	public ITETxDevice getTxDevice(BaseDevice device)
	{
		int index = iteTxDeviceDatas.indexOf(device);
		if (index >= 0)
		{
			return iteTxDeviceDatas.get(index);
		}
		return null;
	}

	public ITETxDevice getTxDeviceById(int id)
	{
		// Linear scan of the Tx list by database ID; null when no Tx has that ID.
		for (ITETxDevice device : iteTxDeviceDatas)
		{
			if (device.getId() == id)
			{
				return device;
			}
		}
		return null;
	}

	public ITETxDevice getTxDeviceByGroupId(short groupId)
	{
		// Invalid group IDs, as judged by BaseDevice.isValidGroupId, return null without scanning;
		// otherwise the first Tx with that group is returned, so Tx devices sharing a group cannot
		// be told apart here.
		if (BaseDevice.isValidGroupId(groupId))
		{
			for (ITETxDevice device : iteTxDeviceDatas)
			{
				if (device.getGroupId() == groupId)
				{
					return device;
				}
			}
		}
		return null;
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="顯示設備">

	/** 將後端設備加到各前端 */
	protected boolean addDevice2Screen(BaseDevice device, ITERxDevice rxDevice, ITETxDevice txDevice, boolean refresh)
	{
		// Only the device combo's add result is returned; the other panels are updated regardless.
		// A Tx goes into the scan list, the Tx combo and the three pages that offer Tx devices as
		// sources (situation, monitor, Tx group); an Rx goes only into the scan list and the Rx
		// combo.
		boolean added = false;
		switch (device.getDeviceType())
		{
			// Rx 設備
			case RX:
				scanPanel.scanOutputPanel.rxDevicePanel.addDevice(device, refresh);
				added = rxDevicePanel.deviceSelectPanel.cbDevices.addDevice(rxDevice, refresh);
				break;
			// Tx 設備
			case TX:
				scanPanel.scanOutputPanel.txDevicePanel.addDevice(device, refresh);
				added = txDevicePanel.deviceSelectPanel.cbDevices.addDevice(txDevice, refresh);
				situationPanel.situationRxDevicePanel.addTxDevice(txDevice, refresh);
				broadcastDevicePanel.addTxDevice(txDevice, refresh);
				txGroupPanel.txGroupRxDevicePanel.addTxDevice(txDevice, refresh);
				break;
			default:
				break;
		}
		return added;
	}

	/** 由各前端移除後端設備 */
	protected void removeDeviceFromScreen(BaseDevice device, boolean refresh)
	{
		// For an Rx, the situation and monitor tables also drop the device, since those tables
		// list Rx rows that are filled elsewhere; a Tx is removed from those pages as a selectable
		// source.
		switch (device.getDeviceType())
		{
			// Rx 設備
			case RX:
				scanPanel.scanOutputPanel.rxDevicePanel.removeDevice(device, refresh);
				rxDevicePanel.deviceSelectPanel.cbDevices.removeDevice(device, refresh);
				situationPanel.situationRxDevicePanel.removeDevice(device, refresh);
				broadcastDevicePanel.removeDevice(device, refresh);
				break;
			// Tx 設備
			case TX:
				scanPanel.scanOutputPanel.txDevicePanel.removeDevice(device, refresh);
				txDevicePanel.deviceSelectPanel.cbDevices.removeDevice(device, refresh);
				situationPanel.situationRxDevicePanel.removeTxDevice(device, refresh);
				broadcastDevicePanel.removeTxDevice(device, refresh);
				break;
			default:
				break;
		}
	}

	/** 將後端設設給用到的前端也更新 */
	public void updateDevice2Screen(BaseDevice device, boolean refresh)
	{
		// Only Rx devices are pushed, and only to the situation table; the scan lists are redrawn
		// by refreshScreenDevice instead.
		switch (device.getDeviceType())
		{
			// Rx 設備
			case RX:
				situationPanel.situationRxDevicePanel.updateDevice(device, refresh);
				break;
			default:
				break;
		}
	}

	/** 更新前端設備顯示 */
	public void refreshScreenDevice()
	{
		// 重新顯示設備
		scanPanel.scanOutputPanel.txDevicePanel.refresh();
		// The monitor table is redrawn only while its tab is the selected one (nowSelPage is kept
		// by tabbedChange); entering that tab rebuilds its Tx list anyway.
		scanPanel.scanOutputPanel.rxDevicePanel.refresh();

		// 監控頁面被選取時才重新顯示
		if (nowSelPage == TAB_BROADCAST)
		{
			broadcastDevicePanel.refresh();
		}
	}

	/** 增加設備 */
	public void addDevice(BaseDevice device, boolean refresh, boolean writeDb)
	{
		// A duplicate by equals is ignored. Otherwise a new ITERxDevice or ITETxDevice is filled
		// from the argument with assign, and that one object goes into the typed vector,
		// baseDeviceDatas and the screen, so lookups through either list return the same instance.
		LOGGER.trace("updateDevice device:" + device);
		if (device == null)
		{
			return;
		}
		if (!containBaseDevice(device))
		{
			BaseDevice baseDevice = null;
			ITERxDevice rxDevice = null;
			ITETxDevice txDevice = null;
			// 增加到後端
			switch (device.getDeviceType())
			{
				// Rx 設備
				case RX:
					rxDevice = new ITERxDevice();
					rxDevice.assign(device);
					iteRxDeviceDatas.add(rxDevice);
					baseDevice = rxDevice;
					break;
				// Tx 設備
				case TX:
					txDevice = new ITETxDevice();
					txDevice.assign(device);
					iteTxDeviceDatas.add(txDevice);
					baseDevice = txDevice;
					break;
				default:
					break;
			}

			// 增加資料庫
			if (writeDb)
			{
				// The typed object, not the caller's argument, is what the database receives; the
				// row is written before the object joins baseDeviceDatas.
				iteDb.addDevice2DB(baseDevice);
			}

			// 增加到後端
			baseDeviceDatas.add(baseDevice);

			// 增加到前端
			addDevice2Screen(baseDevice, rxDevice, txDevice, refresh);
		}
	}

	/** 移除設備 */
	public void removeDevice(BaseDevice device, boolean refresh)
	{
		// 移除後端
		baseDeviceDatas.remove(device);
		// Removal from both vectors uses equals, so the argument may be any object equal to the
		// stored one; screen and database removal follow with that same argument.
		if (device != null)
		{
			switch (device.getDeviceType())
			{
				// Rx 設備
				case RX:
					iteRxDeviceDatas.remove(device);
					break;
				// Tx 設備
				case TX:
					iteTxDeviceDatas.remove(device);
					break;
				default:
					break;
			}
		}

		// 移除顯示
		removeDeviceFromScreen(device, refresh);

		// 移除DB Table
		iteDb.removeDeviceFromDB(device);
	}

	/** 更新設備 */
	public void updateDevice(BaseDevice device, boolean refresh, boolean writeDb)
	{
		// The stored device is found by ID and filled from the argument with assign; when the
		// typed lookup by equals finds the same instance that addDevice stored, both assigns land
		// on one object. The database write needs a stored match and writeDb; the periodic status
		// check passes false so connection flags are not persisted.
		LOGGER.trace("updateDevice device:" + device);
		if (device == null)
		{
			return;
		}
		BaseDevice matchDevice = getBaseDeviceById(device.getId());
		LOGGER.trace("updateDevice matchDevice:" + matchDevice);
		if (matchDevice != null)
		{
			matchDevice.assign(device);
		}

		// 後端
		switch (device.getDeviceType())
		{
			// Rx 設備
			case RX:
				ITERxDevice rxDevice = getRxDevice(device);
				if (rxDevice != null)
				{
					rxDevice.assign(device);
				}
				break;
			// Tx 設備
			case TX:
				ITETxDevice txDevice = getTxDevice(device);
				if (txDevice != null)
				{
					txDevice.assign(device);
				}
				break;
			default:
				break;
		}

		// 前端
		updateDevice2Screen(device, refresh);

		// 資料庫
		if (matchDevice != null && writeDb)
		{
			iteDb.updateDevice2DB(matchDevice);
		}
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="情境模式">

	/**
	 * 取得各情境模式下的Rx設備資料集合
	 *
	 * @param situationId
	 *
	 * @return
	 */
	public Vector<SituationDevice> getSituationDeviceDatas(int situationId)
	{
		// An unknown situation ID gets a fresh empty vector that is not put into the map, so
		// adding to it registers nothing; addSituationDevice is the way to store rows.
		Vector<SituationDevice> vector = situationDeviceMap.get(situationId);
		if (vector == null)
		{
			vector = new Vector<>();
		}
		return vector;
	}

	/**
	 * 判斷Situation是否已存在
	 *
	 * @param situation
	 *
	 * @return
	 */
	public boolean containSituation(Situation situation)
	{
		return situationDatas.contains(situation);
	}

	/**
	 * 取得Situation
	 *
	 * @param situation
	 *
	 * @return
	 */
	public Situation getSituation(Situation situation)
	{
		int index = situationDatas.indexOf(situation);
		if (index >= 0)
		{
			return situationDatas.get(index);
		}
		return null;
	}

	public Situation getSituationById(int id)
	{
		for (Situation s : situationDatas)
		{
			if (s.getId() == id)
			{
				return s;
			}
		}
		return null;
	}

	/** 將後端情境模式加到各前端 */
	protected boolean addSituation2Screen(Situation situation, boolean refresh)
	{
		boolean added = false;
		added = situationPanel.situationSetPanel.listPanel.addElement(situation, refresh);
		return added;
	}

	/**
	 * 判斷SituationDevice是否已存在
	 *
	 * @param situationDevice
	 *
	 * @return
	 */
	public boolean containSituationDevice(SituationDevice situationDevice)
	{
		// Looks only in the vector for this row's situation ID; that vector must already exist,
		// since Map.get returns null for an ID that never had a row.
		Vector<SituationDevice> vector = situationDeviceMap.get(situationDevice.getSituationId());
		return vector.contains(situationDevice);
	}

	/**
	 * 取得SituationDevice
	 *
	 * @param situationDevice
	 *
	 * @return
	 */
	public SituationDevice getSituationDevice(SituationDevice situationDevice)
	{
		// Same precondition as containSituationDevice: the situation ID must already have a vector
		// in the map.
		Vector<SituationDevice> vector = situationDeviceMap.get(situationDevice.getSituationId());
		int index = vector.indexOf(situationDevice);
		if (index >= 0)
		{
			return vector.get(index);
		}
		return null;
	}

	/** 增加情境模式 */
	public void addSituation(Situation situation, boolean refresh)
	{
		// Order is database, then memory, then screen. The caller's object itself is kept in
		// situationDatas, so later changes to it are seen here.
		if (situation == null)
		{
			return;
		}
		if (!containSituation(situation))
		{
			// 增加資料庫
			iteDb.addSituation2DB(situation);

			// 增加到後端
			situationDatas.add(situation);

			// 增加到前端
			addSituation2Screen(situation, refresh);
		}
	}

	/** 移除情境模式 */
	public void removeSituation(Situation situation, boolean refresh)
	{
		// 移除後端
		situationDatas.remove(situation);

		// 移除顯示
		situationPanel.situationSetPanel.listPanel.removeElement(situation, refresh);

		// 移除DB Table
		iteDb.removeSituationFromDB(situation);
	}

	/** 更新情境模式 */
	public void updateSituation(Situation situation, boolean refresh)
	{
		// Only the name is carried into the stored situation; the list panel and the database are
		// updated from the argument even when no stored situation has its ID.
		if (situation == null)
		{
			return;
		}

		LOGGER.trace("updateSituation:" + situation);
		// 後端
		Situation dstObj = getSituationById(situation.getId());
		LOGGER.trace("updateSituation dstObj:" + dstObj);
		if (dstObj != null)
		{
			dstObj.setSituationName(situation.getSituationName());
		}

		// 前端
		situationPanel.situationSetPanel.listPanel.updateElement(situation, refresh);
		// 資料庫
		iteDb.updateSituation2DB(situation);
	}

	/** 增加情境模式下的Rx設備 */
	public void addSituationDevice(SituationDevice situationDevice, boolean refresh)
	{
		// The per-situation vector is created on first use; the row is then added in memory and
		// written to the database only when no equal row exists. Nothing on screen changes here.
		if (situationDevice == null)
		{
			return;
		}
		Vector<SituationDevice> vector = situationDeviceMap.get(situationDevice.getSituationId());
		if (vector == null)
		{
			vector = new Vector<>();
			situationDeviceMap.put(situationDevice.getSituationId(), vector);
		}
		if (!vector.contains(situationDevice))
		{
			// 增加到後端
			vector.add(situationDevice);
			// 增加資料庫
			iteDb.addSituationDevice2DB(situationDevice);
		}
	}

	/** 移除情境設備 */
	public void removeSituationDevice(SituationDevice situationDevice, boolean refresh)
	{
		// 後端
		Vector<SituationDevice> vector = situationDeviceMap.get(situationDevice.getSituationId());
		// The database delete runs whenever the situation has a vector, even when the row was not
		// in it.
		if (vector != null)
		{
			vector.remove(situationDevice);
			// 移除資料庫
			iteDb.removeSituationDeviceFromDB(situationDevice);
		}
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="電視群組">

	/**
	 * TxGroupDevice資料集合取得
	 *
	 * @param txGroupId 電視群組ID
	 *
	 * @return
	 */
	public Vector<TxGroupDevice> getTxGroupDeviceDatas(int txGroupId)
	{
		// An unknown group ID gets an empty vector that is not stored; addTxGroupDevice creates
		// and stores the real one.
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupId);
		if (vector == null)
		{
			vector = new Vector<>();
		}
		return vector;
	}

	/**
	 * 判斷TxGroup是否已存在
	 *
	 * @param txGroup
	 *
	 * @return
	 */
	public boolean containTxGroup(TxGroup txGroup)
	{
		return txGroupDatas.contains(txGroup);
	}

	/**
	 * 取得TxGroup
	 *
	 * @param txGroup
	 *
	 * @return
	 */
	public TxGroup getTxGroup(TxGroup txGroup)
	{
		int index = txGroupDatas.indexOf(txGroup);
		if (index >= 0)
		{
			return txGroupDatas.get(index);
		}
		return null;
	}

	/**
	 * Linear scan by database ID; null when no group has that ID.
	 */
	public TxGroup getTxGroupById(int id)
	{
		for (TxGroup obj : txGroupDatas)
		{
			if (obj.getId() == id)
			{
				return obj;
			}
		}
		return null;
	}

	/** 將後端電視群組加到各前端 */
	protected boolean addTxGroup2Screen(TxGroup txGroup, boolean refresh)
	{
		boolean added = false;
		added = txGroupPanel.dataIdNameSetPanel.listPanel.addElement(txGroup, refresh);
		return added;
	}

	/** 由各前端移除後端電視群組 */
	protected void removeTxGroupFromScreen(TxGroup txGroup, boolean refresh)
	{
		txGroupPanel.dataIdNameSetPanel.listPanel.removeElement(txGroup, refresh);
	}

	/** 將後端電視群組更新到各前端 */
	protected void updateTxGroup2Screen(TxGroup txGroup, boolean refresh)
	{
		txGroupPanel.dataIdNameSetPanel.listPanel.updateElement(txGroup, refresh);
	}

	public void refreshScreenTxGroup()
	{
		// Redraws the group list once after adds made with refresh false, as initializeTxGroup
		// does.
		txGroupPanel.dataIdNameSetPanel.refresh();
	}

	/**
	 * 判斷TxGroupDevice是否已存在
	 *
	 * @param txGroupDevice
	 *
	 * @return
	 */
	public boolean containTxGroupDevice(TxGroupDevice txGroupDevice)
	{
		// The group's vector must already exist in txGroupDeviceMap, since Map.get returns null
		// for a group that never had a row.
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupDevice.getTxGroupId());
		return vector.contains(txGroupDevice);
	}

	/**
	 * 取得TxGroupDevice
	 *
	 * @param txGroupDevice
	 *
	 * @return
	 */
	public TxGroupDevice getTxGroupDevice(TxGroupDevice txGroupDevice)
	{
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupDevice.getTxGroupId());
		int index = vector.indexOf(txGroupDevice);
		if (index >= 0)
		{
			return vector.get(index);
		}
		return null;
	}

	public TxGroupDevice getTxGroupDeviceById(int txGroupId, int id)
	{
		// Matches the row ID within one group only; the group's vector must already exist.
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupId);
		for (TxGroupDevice obj : vector)
		{
			if (obj.getId() == id)
			{
				return obj;
			}
		}
		return null;
	}

	/** 增加電視群組 */
	public void addTxGroup(TxGroup txGroup, boolean refresh)
	{
		// Same order as addSituation: database, then memory, then the list panel; duplicates by
		// equals are ignored.
		if (txGroup == null)
		{
			return;
		}
		if (!containTxGroup(txGroup))
		{
			// 增加資料庫
			iteDb.addTxGroup2DB(txGroup);

			// 增加到後端
			txGroupDatas.add(txGroup);

			// 增加到前端
			addTxGroup2Screen(txGroup, refresh);
		}
	}

	/** 移除電視群組 */
	public void removeTxGroup(TxGroup txGroup, boolean refresh)
	{
		// 移除後端
		txGroupDatas.remove(txGroup);

		// 移除顯示
		removeTxGroupFromScreen(txGroup, refresh);

		// 移除DB Table
		iteDb.removeTxGroupFromDB(txGroup);
	}

	/** 更新電視群組 */
	public void updateTxGroup(TxGroup txGroup, boolean refresh)
	{
		// Only the group name is carried into the stored object; the panel and database are
		// updated from the argument even without a stored match.
		if (txGroup == null)
		{
			return;
		}

		// 後端
		TxGroup dstObj = getTxGroupById(txGroup.getId());
		LOGGER.trace("updateTxGroup:" + dstObj);
		if (dstObj != null)
		{
			dstObj.setGroupName(txGroup.getGroupName());
		}

		// 前端
		updateTxGroup2Screen(txGroup, refresh);
		// 資料庫
		iteDb.updateTxGroup2DB(txGroup);
	}

	/** 增加電視群組下的Rx設備 */
	public void addTxGroupDevice(TxGroupDevice txGroupDevice, boolean refresh)
	{
		if (txGroupDevice == null)
		{
			return;
		}
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupDevice.getTxGroupId());
		if (vector == null)
		{
			vector = new Vector<>();
			txGroupDeviceMap.put(txGroupDevice.getTxGroupId(), vector);
		}
		if (!vector.contains(txGroupDevice))
		{
			// 增加到後端
			vector.add(txGroupDevice);
			// 增加資料庫
			iteDb.addTxGroupDevice2DB(txGroupDevice);
		}
	}

	/** 移除電視設備 */
	public void removeTxGroupDevice(TxGroupDevice txGroupDevice, boolean refresh)
	{
		// 後端
		Vector<TxGroupDevice> vector = txGroupDeviceMap.get(txGroupDevice.getTxGroupId());
		if (vector != null)
		{
			vector.remove(txGroupDevice);
			// 移除資料庫
			iteDb.removeTxGroupDeviceFromDB(txGroupDevice);
		}
	}

	/** 更新電視群組下的Rx設備 */
	public void updateTxGroupDevice(TxGroupDevice txGroupDevice, boolean refresh)
	{
		// The stored row is looked up under the argument's own group ID, so the group stays as it
		// was and, in memory, only the Rx device ID changes.
		if (txGroupDevice == null)
		{
			return;
		}

		// 後端
		TxGroupDevice dstObj = getTxGroupDeviceById(txGroupDevice.getTxGroupId(), txGroupDevice.getId());
		LOGGER.trace("updateTxGroupDevice:" + txGroupDevice);
		if (dstObj != null)
		{
			dstObj.setTxGroupId(txGroupDevice.getTxGroupId());
			dstObj.setRxDeviceId(txGroupDevice.getRxDeviceId());
		}

		// 資料庫
		iteDb.updateTxGroupDevice2DB(txGroupDevice);
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="排程時間與情境">

	public boolean containScheduleSituation(ScheduleSituation scheduleSituation)
	{
		return scheduleSituationDatas.contains(scheduleSituation);
	}

	public ScheduleSituation getScheduleSituation(ScheduleSituation scheduleSituation)
	{
		int index = scheduleSituationDatas.indexOf(scheduleSituation);
		if (index >= 0)
		{
			return scheduleSituationDatas.get(index);
		}
		return null;
	}

	public ScheduleSituation getScheduleSituationById(int id)
	{
		for (ScheduleSituation ss : scheduleSituationDatas)
		{
			if (ss.getId() == id)
			{
				return ss;
			}
		}
		return null;
	}

	/** 增加排程時間與情境 */
	public void addScheduleSituation(ScheduleSituation scheduleSituation, boolean refresh)
	{
		// Duplicates by equals are ignored; otherwise the row is written to the database, kept in
		// memory and shown on the schedule page.
		if (scheduleSituation == null)
		{
			return;
		}
		if (!containScheduleSituation(scheduleSituation))
		{
			// 增加資料庫
			iteDb.addScheduleSituation2DB(scheduleSituation);
			// 增加到後端
			scheduleSituationDatas.add(scheduleSituation);
			// 增加到面板
			scheduleSituationPanel.add(scheduleSituation, refresh);
		}
	}

	/** 移除排程時間與情境 */
	public void removeScheduleSituation(ScheduleSituation scheduleSituation, boolean refresh)
	{
		// 移除後端
		scheduleSituationDatas.remove(scheduleSituation);
		// 移除顯示
		scheduleSituationPanel.remove(scheduleSituation, refresh);
		// 移除資料庫
		iteDb.removeScheduleSituationFromDB(scheduleSituation);
	}

	/** 更新排程時間與情境 */
	public void updateScheduleSituation(ScheduleSituation scheduleSituation, boolean refresh)
	{
		// Unlike situations and Tx groups, the whole object is assigned into the stored entry, not
		// just a name.
		if (scheduleSituation == null)
		{
			return;
		}
		// 後端
		ScheduleSituation dstObj = getScheduleSituationById(scheduleSituation.getId());
		LOGGER.trace("updateScheduleSituation:" + dstObj);
		if (dstObj != null)
		{
			dstObj.assign(scheduleSituation);
		}
		// 前端
		scheduleSituationPanel.update(scheduleSituation, refresh);
		// 資料庫
		iteDb.updateScheduleSituation2DB(scheduleSituation);
	}//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="VLC排程">

	public boolean containVLCSchedule(VLCSchedule vlcSchedule)
	{
		return vlcScheduleDatas.contains(vlcSchedule);
	}

	public VLCSchedule getVLCSchedule(VLCSchedule vlcSchedule)
	{
		int index = vlcScheduleDatas.indexOf(vlcSchedule);
		if (index >= 0)
		{
			return vlcScheduleDatas.get(index);
		}
		return null;
	}

	public VLCSchedule getVLCScheduleById(int id)
	{
		for (VLCSchedule obj : vlcScheduleDatas)
		{
			if (obj.getId() == id)
			{
				return obj;
			}
		}
		return null;
	}

	/** 增加VLC播放排程 */
	public void addVLCSchedule(VLCSchedule vlcSchedule, boolean refresh)
	{
		// Same pattern as addScheduleSituation: database, then memory, then the schedule page;
		// duplicates by equals are ignored.
		if (vlcSchedule == null)
		{
			return;
		}
		if (!containVLCSchedule(vlcSchedule))
		{
			// 增加資料庫
			iteDb.addVLCSchedule2DB(vlcSchedule);
			// 增加到後端
			vlcScheduleDatas.add(vlcSchedule);
			// 增加到面板
			vlcSchedulePanel.add(vlcSchedule, refresh);
		}
	}

	/** 移除VLC播放排程 */
	public void removeVLCSchedule(VLCSchedule vlcSchedule, boolean refresh)
	{
		// 移除後端
		vlcScheduleDatas.remove(vlcSchedule);
		// 移除顯示
		vlcSchedulePanel.remove(vlcSchedule, refresh);
		// 移除資料庫
		iteDb.removeVLCScheduleFromDB(vlcSchedule);
	}

	/** 更新VLC播放排程 */
	public void updateVLCSchedule(VLCSchedule vlcSchedule, boolean refresh)
	{
		// The whole object is assigned into the stored entry; the panel and database are updated
		// from the argument even when no stored entry has its ID.
		if (vlcSchedule == null)
		{
			return;
		}
		// 後端
		VLCSchedule dstObj = getVLCScheduleById(vlcSchedule.getId());
		LOGGER.trace("updateVLCSchedule:" + dstObj);
		if (dstObj != null)
		{
			dstObj.assign(vlcSchedule);
		}
		// 前端
		vlcSchedulePanel.update(vlcSchedule, refresh);
		// 資料庫
		iteDb.updateVLCSchedule2DB(vlcSchedule);
	}

	/** 以VLC播放檔案(檔案或 udp:// 串流) */
	public void vlcPlay(String vlcFileName, String fileName, IErrorNotify errorNotify)
	{
		File vlcFile = new File(vlcFileName);
		if (vlcFile.exists() && !vlcFile.isDirectory())
		{
			// 非串流時，播放檔案需存在
			if (!fileName.startsWith("udp://"))
			{
				// Stream URLs skip this check because they are not files on disk.
				File playFile = new File(fileName);
				if (!playFile.exists() || playFile.isDirectory())
				{
					String msg = "Play file name does not exist!";
					if (il8n != null)
					{
						msg = il8n.getString("PlayFileNameDoesNotExist", msg);
					}
					LOGGER.trace(msg);
					if (errorNotify != null)
					{
						errorNotify.errorNotify(new Exception(msg));
					}
					return;
				}
			}
			// exec with an argument array passes each path as one argument, so paths with spaces
			// need no quoting; the player runs as a separate process that is not waited for.
			Runtime rt = Runtime.getRuntime();
			try
			{
				rt.exec(new String[] { vlcFileName, fileName });
			}
			catch (IOException e)
			{
				LOGGER.warn(e.getMessage(), e);
				// The template is filled by String.format with the file name first and the
				// exception text second, so a translated template must keep both %s slots in that
				// order.
				String msg = "Can't play file name:\"%s\"! Reason:%s";
				if (il8n != null)
				{
					msg = il8n.getString("CannotPlayFileNameReason", msg);
				}
				LOGGER.trace(msg);
				if (errorNotify != null)
				{
					errorNotify.errorNotify(new Exception(String.format(msg, fileName, e.getMessage())));
				}
			}
			return;
		}
		// Reached only when the player path does not exist or is a directory.
		String msg = "VLC file name does not exist!";
		if (il8n != null)
		{
			msg = il8n.getString("VLCFileNameDoesNotExist", msg);
		}
		LOGGER.trace(msg);
		if (errorNotify != null)
		{
			errorNotify.errorNotify(new Exception(msg));
		}
	}

	/** 以VLC頁面設定的VLC播放程式播放檔案 */
	public void vlcPlay(String fileName, IErrorNotify errorNotify)
	{
		// Uses the player path currently typed on the VLC page, so an edit applies at once, before
		// it is saved to the properties file.
		vlcPlay(vlcSchedulePanel.txVLCFileName.getText(), fileName, errorNotify);
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="初始化DB">

	/**
	 * IP改變時，標題需跟隨者改變
	 *
	 */
	protected void refreshFrameTitle()
	{
		// 設定標題
		String title = "Digital control software";
		if (!StrUtil.isEmpty(iteIp))
		{
			title += " - IP:" + iteIp;
		}
		if (!StrUtil.isEmpty(loginUsername))
		{
			title += " - " + loginUsername;
		}
		if (isTest)
		{
			title += " - for test";
		}
		guiFrame.setTitle(title);
	}

	/**
	 * 取得IP
	 *
	 * @return
	 */
	public String getIteIp()
	{
		return iteIp;
	}

	/**
	 * 設定IP
	 *
	 * @param ip
	 */
	public void setIteIp(String ip)
	{
		// Null is ignored and an unchanged value skips the save, so the properties file is
		// rewritten only on a real change; the title is refreshed because it shows this address.
		if (ip == null)
		{
			return;
		}
		if (!ip.equals(iteIp))
		{
			iteIp = ip;
			refreshFrameTitle();
			// 保存IP到屬性檔
			saveIp();
		}
	}

	/**
	 * 取得廣播IP
	 *
	 * @return
	 */
	public String getBroadcastIp()
	{
		return broadcastIp;
	}

	/**
	 * 設定廣播IP
	 *
	 * @param broadcastIp
	 */
	public void setBroadcastIp(String broadcastIp)
	{
		// Same rules as setIteIp; the title is not refreshed because it does not show the
		// broadcast address.
		if (broadcastIp == null)
		{
			return;
		}
		if (!broadcastIp.equals(this.broadcastIp))
		{
			this.broadcastIp = broadcastIp;
			// 保存IP到屬性檔
			saveIp();
		}
	}

	/**
	 * 屬性檔名稱
	 *
	 */
	private String propFileName = ITE_PROPERTIES_FILE;

	/**
	 * 屬性檔內容
	 *
	 */
	private Properties props = new Properties();

	/** 寫檔(屬性檔) */
	private void saveProperties()
	{
		// Writes the whole props set to propFileName, replacing the file. When the file cannot be
		// opened the error is logged and nothing is written; a store failure is logged and the
		// stream is still closed.
		File file = new File(propFileName);
		FileOutputStream fileOut;
		try
		{
			fileOut = new FileOutputStream(file);
		}
		catch (FileNotFoundException e1)
		{
			LOGGER.warn(e1.toString(), e1);
			return;
		}

		try
		{
			props.store(fileOut, "");
		}
		catch (IOException e) //Couldn't store.
		{
			LOGGER.warn(e.toString(), e);
		}

		if (fileOut != null)
		{
			try
			{
				fileOut.close();
			}
			catch (IOException e)
			{
			}
			fileOut = null;
		}
	}

	/** 讀檔(屬性檔properties) */
	private void loadProperties()
	{
		// Derives the file name from the running jar: the code-source path is URL-decoded so
		// encoded or non-ASCII names read correctly, cut after the last "/", and stripped of
		// ".jar". Example: /opt/app/control.jar gives control.properties, opened relative to the
		// working directory. When run from a class folder the path ends in "/", the remainder is
		// empty and ite.properties is kept.
		propFileName = ITE_PROPERTIES_FILE;
		// 取得含後面檔名的路徑
		String path = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
		// 解碼 utf-8。因為路徑可能會有中文
		String decodedPath = "";
		try
		{
			decodedPath = URLDecoder.decode(path, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		// 找最後一個"/"的位置
		int index = decodedPath.lastIndexOf("/");
		// 檔名前的路徑移除
		if (index >= 0)
		{
			decodedPath = decodedPath.substring(index + 1);
		}
		if (!StrUtil.isEmpty(decodedPath))
		{
			// 找最後一個".jar"的位置
			index = decodedPath.lastIndexOf(".jar");
			// 移除副檔名
			if (index >= 0)
			{
				decodedPath = decodedPath.substring(0, index);
			}
			propFileName = decodedPath + ".properties";
		}
		LOGGER.trace("propFileName:" + propFileName);

		// A missing file is first written from the still-empty props by saveProperties and then
		// read, so later saves have a file to replace; other read errors leave props as they are.
		try (FileInputStream in = new FileInputStream(propFileName))
		{
			props.load(in);
		}
		catch (FileNotFoundException e)
		{
			saveProperties();
			try (FileInputStream in = new FileInputStream(propFileName))
			{
				props.load(in);
			}
			catch (Exception e1)
			{
				LOGGER.warn(e.toString(), e);
				return;
			}
		}
		catch (IOException e)
		{
			LOGGER.warn(e.toString(), e);
		}

	}

	/** 保存IP到屬性檔 */
	private void saveIp()
	{

		// 保存IP到屬性檔
		if (!StrUtil.isEmpty(iteIp))
		{
			// Empty values are not written, so a blank field never erases an address already
			// stored in the file.
			props.setProperty(KEY_IP, iteIp);
		}
		if (!StrUtil.isEmpty(broadcastIp))
		{
			props.setProperty(KEY_BROADCAST_IP, broadcastIp);
		}
		saveProperties();
	}

	/** 從屬性檔讀取IP */
	private void loadIp()
	{
		// 從屬性檔讀取IP
		iteIp = props.getProperty(KEY_IP);
		// Both fields come straight from getProperty, which returns null for a missing key, so
		// after a first start they can be null until the user sets them.
		broadcastIp = props.getProperty(KEY_BROADCAST_IP);
		refreshFrameTitle();
	}

	/** 讀取設定檔 */
	private void loadConfig()
	{
		// Must follow initialize, because it writes the player path into the VLC page.
		// createTabVLCSchedule ran while props was still empty, so the field is set again here.
		loadProperties();
		loadIp();
		if (vlcSchedulePanel != null)
		{
			vlcSchedulePanel.txVLCFileName.setText(props.getProperty(KEY_VLC_FILE_NAME, ""));
		}
	}

	/** 儲存設定檔 */
	private void saveConfig()
	{
		// 儲存IP到屬性檔
		saveIp();
		// The file is written twice: once inside saveIp, then again after the player path has been
		// added to props.
		if (vlcSchedulePanel != null)
		{
			props.setProperty(KEY_VLC_FILE_NAME, vlcSchedulePanel.txVLCFileName.getText());
		}

		// 寫檔(屬性檔)
		saveProperties();
	}

	/** 初始化DB(讀取資料、初始化資料表....) */
	private void initializeDB()
	{
		// 初始化連線池
		DBConn.initConnectionPool();

		// Without a connection nothing is loaded and the pages stay empty, but the constructor
		// still goes on to start the servers and timers.
		Connection conn = DBConn.getConnection();
		if (conn == null)
		{
			LOGGER.error("Can't get DB connection!");
			return;
		}


		// initialTable runs before iteDb reads, so the reads below find their tables; the same
		// connection is handed to iteDb.
		ITEDBInit dbInit = new ITEDBInit(conn);
		dbInit.initialTable();
		iteDb.initial(conn);
		// 取得DB資料
		Vector<BaseDevice> baseDeviceDatasTmp = iteDb.getBaseDeviceDatasFromDB();
		// These collections are replaced by new ones from the database, so any reference taken
		// before this call still points at the old, empty ones.
		situationDatas = iteDb.getSituationDatasFromDB();
		situationDeviceMap = iteDb.getSituationDeviceDatasFromDB();
		txGroupDatas = iteDb.getTxGroupDatasFromDB();
		txGroupDeviceMap = iteDb.getTxGroupDeviceDatasFromDB();
		scheduleSituationDatas = iteDb.getScheduleSituationDatasFromDB();
		vlcScheduleDatas  = iteDb.getVLCScheduleDatasFromDB();
		// 排程交給計時器讀取的表格
		scheduleSituationPanel.scheduleSituationTablePanel.refreshTable(scheduleSituationDatas);
		// The schedule tables are loaded here, before any tab is entered, so their timers work
		// even if the schedule pages are never opened.
		vlcSchedulePanel.scheduleTablePanel.refreshTable(vlcScheduleDatas);

		// 設備初始化
		initializeDevice(baseDeviceDatasTmp);
		// 情境初始化
		initializeSituation();
		// 電視群組初始化
		initializeTxGroup();
	}

	/** 設備初始化 */
	private void initializeDevice(Vector<BaseDevice> baseDeviceDatasTmp)
	{
		// 資料清除
		baseDeviceDatas.clear();
		// Same filling as addDevice, but nothing is written back to the database, and screen
		// entries are added without refresh so the panels redraw once at the end.
		iteRxDeviceDatas.clear();
		iteTxDeviceDatas.clear();

		// 將DB資料加到各容器
		for (BaseDevice device : baseDeviceDatasTmp)
		{
			BaseDevice baseDevice = null;
			ITERxDevice rxDevice = null;
			ITETxDevice txDevice = null;
			// 增加到後端
			switch (device.getDeviceType())
			{
				// Rx 設備
				case RX:
					rxDevice = new ITERxDevice();
					rxDevice.assign(device);
					iteRxDeviceDatas.add(rxDevice);
					baseDevice = rxDevice;
					break;
				// Tx 設備
				case TX:
					txDevice = new ITETxDevice();
					txDevice.assign(device);
					iteTxDeviceDatas.add(txDevice);
					baseDevice = txDevice;
					break;
				default:
					break;
			}

			// 增加到後端
			baseDeviceDatas.add(baseDevice);

			// 將資料顯示到畫面
			addDevice2Screen(baseDevice, rxDevice, txDevice, false);
		}

		refreshScreenDevice();
	}

	/** 情境初始化 */
	private void initializeSituation()
	{
		// Each stored situation is added to the list without redrawing; a single refresh follows
		// the loop.
		for (Situation situation : situationDatas)
		{
			// 增加到前端
			addSituation2Screen(situation, false);
		}

		situationPanel.situationSetPanel.refresh();
	}

	/** 電視群組初始化 */
	private void initializeTxGroup()
	{
		for (TxGroup txGroup : txGroupDatas)
		{
			// 增加到前端
			addTxGroup2Screen(txGroup, false);
		}

		refreshScreenTxGroup();
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="登入">

	/**
	 * 已登入狀態
	 */
	public void logined()
	{
		// Puts back the three login-only tabs at TAB_SCAN, TAB_TX and TAB_RX, which follow every
		// public tab, so each insert lands at the end. insertTab first removes a component already
		// in the pane, so a second call, as after a password change, does not duplicate them.
		LOGGER.debug("loggined");
		refreshFrameTitle();
		if (loginPanel != null)
		{
			loginPanel.button2.setVisible(true);
			loginPanel.button.setText(
				il8n.getString("Logout", "Logout")
				);
		}

		tabbedPane.insertTab(il8n.getString("ScanPage", "Scan Page"), null, tabScan,
				il8n.getString("ScanDevice", "scan device(s)"), TAB_SCAN);
		tabbedPane.insertTab(il8n.getString("TxPage", "Tx Page"), null, tabTx,
				il8n.getString("TxSetting", "Tx device setting"), TAB_TX);
		tabbedPane.insertTab(il8n.getString("RxPage", "Rx Page"), null, tabRx,
				il8n.getString("RxSetting", "Rx device setting"), TAB_RX);
	}

	/**
	 * 登出狀態
	 */
	public void logoutted()
	{
		// Clears the stored credentials and removes every tab after TAB_VLC_SCHEDULE. With six
		// public tabs (indexes 0 to 5) the loop removes at index 6 three times, dropping Scan, Tx
		// and Rx. createTabbedPan calls this too, so the program starts logged out.
		LOGGER.debug("logoutted");
		//登出時，猶如切換使用者，所以帳號密碼都清除。
		loginUsername = "";
		loginPassword = "";
		refreshFrameTitle();
		if (loginPanel != null)
		{
			loginPanel.button2.setVisible(false);
			loginPanel.button.setText(
				il8n.getString("Login", "Login")
				);
		}

		// 移除需登入才可使用的頁面
		while (tabbedPane.getTabCount() > (TAB_VLC_SCHEDULE + 1))
		{
			tabbedPane.removeTabAt(TAB_VLC_SCHEDULE + 1);
		}
	}

	/**
	 * The password must already be hashed by the caller. The connection is closed by
	 * try-with-resources, and an SQL error counts as a failed login.
	 */
	public boolean loginAuth(String username, String password)
	{
		//檢查帳號密碼是否正確
		try (Connection conn = DBConn.getConnection())
		{
			TBLoginUser tb = new TBLoginUser(conn);
			tb.refreshIl8n(il8n);
			return tb.isExistUser(username, password);
		}
		catch (SQLException e)
		{
			LOGGER.warn(e.toString(), e);
			return false;
		}
	}

	public boolean loginModify(String username, String password, String passwordNew)
	{
		// Both passwords must already be hashed; any positive count from updatePassword counts as
		// success, and an SQL error counts as failure.
		try (Connection conn = DBConn.getConnection())
		{
			TBLoginUser tb = new TBLoginUser(conn);
			return tb.updatePassword(username, password, passwordNew) > 0;
		}
		catch (SQLException e)
		{
			LOGGER.warn(e.toString(), e);
			return false;
		}
	}

	/**
	 * 進行登入
	 */
	public boolean loginDialog()
	{
		// doLogin hashes the dialog's own password field with Hash.md5 before checking it with
		// loginAuth, so the database is only ever compared against the hash.
		LoginDialog loginDlg = new LoginDialog(guiFrame)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean doLogin(String username, String password)
			{
				String newPassword = this.getPassword();
				//加密
				newPassword = Hash.md5(newPassword);
				// 驗證帳號密碼
				return loginAuth(username, newPassword);
			}

		};
		loginDlg.refreshIl8n(il8n);
		btnSkin.skin(loginDlg.btnLogin);
		btnSkin.skin(loginDlg.btnCancel);

		loginDlg.panelInput.setLayout(
			new LoginDialogGridBag(loginDlg)
			);

		loginDlg.pack();
		loginDlg.setVisible(true);

		if (loginDlg.isSucceeded())
		{
			// 紀錄帳號密碼
			loginUsername = loginDlg.getUsername();
			// The typed password is kept in memory so passwordConfirmDialog can check the old
			// password without a database call.
			loginPassword = loginDlg.getPassword();

			logined();

			return true;
		}
		return false;
	}

	/**
	 * 修改密碼
	 */
	public boolean passwordConfirmDialog()
	{
		// The old password is first compared with the value kept in memory, so a wrong entry is
		// rejected before any database call. Both old and new are then hashed for the update, and
		// on success the new typed value replaces loginPassword for the next change.
		PasswordConfirmDialog loginDlg = new PasswordConfirmDialog(guiFrame)
		{
			private static final long serialVersionUID = 1L;

			@Override
			public boolean doConfirm(String username, String password, String passwordNew)
			{
				// 確認舊密碼
				if (!loginPassword.equals(password))
				{
					JOptionPane.showMessageDialog(guiFrame,
						il8n.getString("PwdNotCorrect", "password is not correct!"),
						il8n.getString("ModifyPWD", "Modify password"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				//加密
				String encodePassword = Hash.md5(password);
				String encodePasswordNew = Hash.md5(passwordNew);
				if (loginModify(username, encodePassword, encodePasswordNew))
				{
					loginPassword = passwordNew;
					return true;
				}
				JOptionPane.showMessageDialog(guiFrame,
					il8n.getString("ModifyFail", "Modify fail!"),
					il8n.getString("ModifyPWD", "Modify password"), JOptionPane.ERROR_MESSAGE);
				return false;
			}

		};
		loginDlg.refreshIl8n(il8n);
		loginDlg.tfUsername.setText(loginUsername);
		btnSkin.skin(loginDlg.btnLogin);
		btnSkin.skin(loginDlg.btnCancel);

		loginDlg.panelInput.setLayout(
			new PasswordConfirmDialogGridBag(loginDlg)
			);

		loginDlg.pack();
		loginDlg.setVisible(true);

		if (loginDlg.isSucceeded())
		{
			logined();

			return true;
		}
		return false;
	}

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Tab介面初始化">

	/** tab 介面 */
	private JTabbedPane tabbedPane;
	/** tab Scan(搜尋裝置) 介面 */
	private JPanel tabScan = null;
	/** tab Tx(發射端) 介面 */
	private JPanel tabTx = null;
	/** tab Rx(接收端) 介面 */
	private JPanel tabRx = null;
	/** tab situation(情境編輯) 介面 */
	private JPanel tabSituation = null;
	/** tab broadcast(廣播) 介面 */
	private JPanel tabBroadcast = null;
	/** tab 電視群組 介面 */
	private JPanel tabTxGroup = null;
	/** tab 排程時間與情境 */
	private JPanel tabScheduleSituation = null;
	/** tab 接收端交換 */
	private JPanel tabRxExchange = null;
	/** tab VLC 播放排程 */
	private JPanel tabVLCSchedule = null;
	/** 各 Tab 的索引 */
	protected static int TAB_SCAN;
	/**
	 * These indexes are static but assigned by createTabbedPan from the running tab count, so they
	 * describe the tab pane of the most recently built window.
	 */
	protected static int TAB_RX;
	protected static int TAB_TX;
	protected static int TAB_SITUATION;
	protected static int TAB_BROADCAST;
	protected static int TAB_TXGROUP;
	protected static int TAB_SCHEDULE_SITUATION;
	protected static int TAB_RX_EXCHANGE;
	protected static int TAB_VLC_SCHEDULE;

	/** 現在是哪個tab被選取? */
	protected int nowSelPage = 0;
	/** tab 預設的顏色 */
	private Color tabDefaultColor = new Color(0, 0, 0);
	/** tab 選取時的顏色 */
	private Color tabSelectedColor = new Color(248, 67, 112);
	/**
	 * 切換不同tab，需給不同tab初始化
	 */
	private ChangeListener tabbedChange = new ChangeListener()
	{
		@Override
		public void stateChanged(ChangeEvent ce)
		{
			// Each page reloads its controls from the in-memory lists when entered, so a page
			// shows the data as of the moment it was opened; the comparisons use the indexes
			// assigned in createTabbedPan.
			final int selected = tabbedPane.getSelectedIndex();
			nowSelPage = selected;

			// 設定字體顏色為預設
			for (int i = 0; i < tabbedPane.getTabCount(); i++)
			{
				// Every tab is reset to the default colour before the selected one is highlighted,
				// so only one tab is ever coloured.
				tabbedPane.setForegroundAt(i, tabDefaultColor);
			}
			// 設定已選擇字體顏色變色
			tabbedPane.setForegroundAt(selected, tabSelectedColor);

			// 情境模式：聚焦情境名稱
			if (selected == TAB_SITUATION)
			{
				// invokeLater defers the focus request until this tab-change event has finished.
				EventQueue.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						//聚焦情境名稱
						situationPanel.situationSetPanel.focusInputName();
					}
				});

				// 更新所有跟情境有關的面板
				situationPanel.situationRxDevicePanel.broadcastRxDeviceTablePanel.refreshTxDevice(
					iteTxDeviceDatas2BaseDevice()
					);
			}
			else
			// 電視群組 : 聚焦群組名字
			if (selected == TAB_TXGROUP)
			{
				EventQueue.invokeLater(new Runnable()
				{
					@Override
					public void run()
					{
						//聚焦群組名字
						txGroupPanel.dataIdNameSetPanel.focusInputName();
					}
				});
				txGroupPanel.txGroupRxDevicePanel.txDeviceSelectPanel.cbDevices.refreshList(
					iteTxDeviceDatas2BaseDevice()
					);
			}
			else
			// 監控畫面: 選取IP連線方式
			if (selected == TAB_BROADCAST)
			{
				// 帶相同的 IP
				broadcastPanel.scanSetupPanel.setSelectedIp(iteIp, broadcastIp);

				broadcastDevicePanel.refreshTxDevice(
					iteTxDeviceDatas2BaseDevice()
					);
			}
			else
			// 掃描設備: 選取IP連線方式
			if (selected == TAB_SCAN)
			{
				// 帶相同的 IP
				scanPanel.scanSetupPanel.setSelectedIp(iteIp, broadcastIp);
			}
			else
			// TX 設定頁
			if (selected == TAB_TX)
			{
				// devices to combo
				txDevicePanel.deviceSelectPanel.cbDevices.refreshList(
					iteTxDeviceDatas2BaseDevice()
					);
				// 清除顯示資料
				txDevicePanel.emptyData();
			}
			else
			// RX 設定頁
			if (selected == TAB_RX)
			{
				// devices to combo
				rxDevicePanel.deviceSelectPanel.cbDevices.refreshList(
					iteRxDeviceDatas2BaseDevice()
					);
				// 清除顯示資料
				rxDevicePanel.emptyData();
			}
			else
			// 排程時間與情境
			if (selected == TAB_SCHEDULE_SITUATION)
			{
				// The situation combo and the schedule table are rebuilt from situationDatas and
				// scheduleSituationDatas on every entry, so situations added on the Situation page
				// appear here; the first situation is selected only when nothing is selected yet.
				ComboBoxSituation cbSituation = scheduleSituationPanel.cbSituation;
				cbSituation.clear();
				for (Situation obj : situationDatas)
				{
					cbSituation.add(obj, false);
				}
				cbSituation.refresh();
				// 還無選擇且有情境模式，就預設第一個
				if ((cbSituation.getSelectedIndex() < 0)
					&& (cbSituation.getItemCount() > 0))
				{
					cbSituation.setSelectedFirst();
				}

				ScheduleSituationTablePanel table = scheduleSituationPanel.scheduleSituationTablePanel;
				table.clear(false);
				for (ScheduleSituation obj : scheduleSituationDatas)
				{
					table.add(obj, false);
				}
				table.refresh();
			}
			else
			if (selected == TAB_RX_EXCHANGE)
			{
				// 搜尋設備開始
				if (iScanDeviceForRxExchange != null)
				{
					// Entering the Rx Exchange page starts a scan and ends it five seconds later.
					// The timer cancels itself on its first run, so the 5000 ms period never
					// repeats.
					iScanDeviceForRxExchange.startScanNotify(
						iteIp, broadcastIp
					);

					// 5秒後結束搜尋設備
					final java.util.Timer timer = new java.util.Timer();
					timer.schedule(new java.util.TimerTask()
					{
						@Override
						public void run()
						{
							timer.cancel();
							if (iScanDeviceForRxExchange != null)
							{
								iScanDeviceForRxExchange.endScanNotify();
							}
						}
					}, 5000, 5000);
				}

				rxExchangePanel.broadcastRxDeviceTablePanel.refreshTxDevice(
					iteTxDeviceDatas2BaseDevice()
				);
			}
			else
			// VLC 播放排程
			if (selected == TAB_VLC_SCHEDULE)
			{
				VLCScheduleTablePanel table = vlcSchedulePanel.scheduleTablePanel;
				table.refreshTable(vlcScheduleDatas);
			}
		}
	};

	/** 掃描結果的監聽器 */
	private ISearchDeviceResult iScanDeviceResult = new ISearchDeviceResult()
	{
		@Override
		public void searchDeviceResult(ITESearchedDevice device, boolean isNewDevice, BaseDevice matchDevice)
		{
			// Listener for scans started on the Scan page. A known device is updated and saved; a
			// new one is added to database, lists and screen, then sent the full set of get
			// requests. getBaseDevice is needed because addDevice stores a new typed object, and
			// commands must carry that stored instance so their replies update it.
			LOGGER.trace("ScanDeviceResult isNewDevice:" + isNewDevice + ", matchDevice:" + matchDevice);
			if (!isNewDevice)
			{
				// 更新資料庫
				updateDevice(matchDevice, false, true);
			}
			else
			{
				// 增加資料庫
				addDevice(matchDevice, false, true);
				// 命令取得設備資料(送給後端的設備)
				sendCommandsToGetDeviceDatas(getBaseDevice(matchDevice));
			}

			refreshScreenDevice();
		}
	};
	/** 掃描結果(確認設備連線狀態)的監聽器 */
	private ISearchDeviceResult iScanDeviceResultForCheckDeviceStatus = new ISearchDeviceResult()
	{
		@Override
		public void searchDeviceResult(ITESearchedDevice device, boolean isNewDevice, BaseDevice matchDevice)
		{
			// It never adds devices, so a device unknown to the lists that answers the periodic
			// search stays absent until a scan on the Scan page.
			LOGGER.trace("ScanDeviceResultForCheckDeviceStatus");
			// 只更新已存在設備的連線狀態，不新增設備也不寫入資料庫
			if (!isNewDevice)
			{
				updateDevice(matchDevice, false, false);
			}

			refreshScreenDevice();
		}
	};
	/** 搜尋設備畫面的監聽器 */
	private IScanDevice iScanDevice = new IScanDevice()
	{
		@Override
		public void startScanNotify(String ip, String broadcastIp)
		{
			// Starting a scan marks every device not found, stops the periodic search so it cannot
			// replace iScanDeviceResult as the active listener during the scan, and sends one
			// search. endScanNotify selects the first device in each combo and restarts the
			// periodic search.
			LOGGER.trace("iScanDevice.startScanNotify");
			ITE ite = ITE.this;
			ite.startUDPServer();
			ite.setStartSearchStatus();
			ite.stopTimer2SendSearchCommand();
			ite.sendSearchCommand(ite.iScanDeviceResult);
		}
		@Override
		public void endScanNotify()
		{
			LOGGER.trace("iScanDevice.endScanNotify");
			ITE ite = ITE.this;
			// 預設下拉選單項目第一個
			ite.txDevicePanel.deviceSelectPanel.cbDevices.defaultFirstDevice();
			ite.rxDevicePanel.deviceSelectPanel.cbDevices.defaultFirstDevice();

			ite.startTimer2SendSearchCommand();
		}
	};

	/** 建立所有 tab 頁面 */
	private void createTabbedPan()
	{
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		guiFrame.getContentPane().add(tabbedPane);

		// Every page panel is built before any is added to the pane; createTabVLCSchedule reads
		// props here, which loadConfig has not filled yet.
		createTabScan(tabScan = new JPanel());
		createTabTx(tabTx = new JPanel());
		createTabRx(tabRx = new JPanel());
		createTabSituation(tabSituation = new JPanel());
		createTabBroadcast(tabBroadcast = new JPanel());
		createTabTxGroup(tabTxGroup = new JPanel());
		createTabScheduleSituation(tabScheduleSituation = new JPanel());
		createTabRxExchange(tabRxExchange = new JPanel());
		createTabVLCSchedule(tabVLCSchedule = new JPanel());

		// 依加入順序記錄各 tab 索引
		TAB_RX_EXCHANGE = tabbedPane.getTabCount();
		tabbedPane.insertTab("Rx Exchange Page", null, tabRxExchange, "Rx Exchange", TAB_RX_EXCHANGE);
		TAB_SITUATION = tabbedPane.getTabCount();
		tabbedPane.insertTab("Situation Page", null, tabSituation, "Situation", TAB_SITUATION);
		TAB_TXGROUP = tabbedPane.getTabCount();
		tabbedPane.insertTab("Tx Group Page", null, tabTxGroup, "Tx Group", TAB_TXGROUP);
		TAB_BROADCAST = tabbedPane.getTabCount();
		tabbedPane.insertTab("Monitor Page", null, tabBroadcast, "Monitor", TAB_BROADCAST);
		TAB_SCHEDULE_SITUATION = tabbedPane.getTabCount();
		tabbedPane.insertTab("Schedule Page", null, tabScheduleSituation, "Situation Schedule", TAB_SCHEDULE_SITUATION);
		TAB_VLC_SCHEDULE = tabbedPane.getTabCount();
		tabbedPane.insertTab("VLC Schedule Page", null, tabVLCSchedule, "VLC Schedule", TAB_VLC_SCHEDULE);
		// 以下頁面登入後才顯示
		TAB_SCAN = tabbedPane.getTabCount();
		tabbedPane.insertTab("Scan Page", null, tabScan, "scan device(s)", TAB_SCAN);
		TAB_TX = tabbedPane.getTabCount();
		tabbedPane.insertTab("Tx Page", null, tabTx, "Tx device setting", TAB_TX);
		TAB_RX = tabbedPane.getTabCount();
		tabbedPane.insertTab("Rx Page", null, tabRx, "Rx device setting", TAB_RX);

		// Situation is the starting page. The listener is attached only after this, so no
		// page-entry work runs while the window is built, and logoutted then removes the
		// login-only tabs.
		tabbedPane.setSelectedIndex(TAB_SITUATION);
		tabbedPane.addChangeListener(tabbedChange);

		logoutted();
	}

	/** 建立搜尋設備頁面 */
	private void createTabScan(JPanel tabPanel)
	{
		// The scan controls report to iScanDevice through ScanSetupActive, and each device list
		// gets a key listener from its own DeviceListTableActive.
		scanPanel = new ScanPanel();
		tabPanel.add(scanPanel, "Center");
		scanPanel.setLayout(new ScanGridBag(scanPanel));
		scanPanel.scanSetupPanel.setLayout(new ScanSetupGridBag(scanPanel.scanSetupPanel));
		scanPanel.scanOutputPanel.setLayout(new ScanOutputGridBag(scanPanel.scanOutputPanel));
		scanPanel.scanOutputPanel.txDevicePanel.setLayout(new DeviceListGridBag(scanPanel.scanOutputPanel.txDevicePanel.sp));
		scanPanel.scanOutputPanel.rxDevicePanel.setLayout(new DeviceListGridBag(scanPanel.scanOutputPanel.rxDevicePanel.sp));

		scanSetupActive = new ScanSetupActive(this, scanPanel.scanSetupPanel, scanPanel.scanProgressPanel, iScanDevice);
		txDeviceListActive = new DeviceListTableActive(this, scanPanel.scanOutputPanel.txDevicePanel);
		scanPanel.scanOutputPanel.txDevicePanel.addTableKeyListener(txDeviceListActive.keyAdapter);
		rxDeviceListActive = new DeviceListTableActive(this, scanPanel.scanOutputPanel.rxDevicePanel);
		scanPanel.scanOutputPanel.rxDevicePanel.addTableKeyListener(rxDeviceListActive.keyAdapter);

		for (Component comp : scanPanel.scanSetupPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
	}

	/** 建立發射端設定頁面 */
	private void createTabTx(JPanel tabPanel)
	{
		// Each nested panel gets its own GridBag layout. The device combo reports selections to
		// itemStateChanged, and the helpers kept in fields are the ones notifyCommandResult uses
		// to decode replies and fill this page.
		txDevicePanel = new TxDevicePanel();
		tabPanel.add(txDevicePanel, "Center");
		txDevicePanel.setLayout(new DeviceGridBag(txDevicePanel.deviceSelectPanel, txDevicePanel.deviceInfoPanel,
				txDevicePanel.paramSetupPanel));
		txDevicePanel.deviceInfoPanel.setLayout(new TxDeviceInfoGridBag(txDevicePanel.deviceInfoPanel));
		txDevicePanel.paramSetupPanel.setLayout(new TxParamSetupGridBag(txDevicePanel.paramSetupPanel));
		txDevicePanel.paramSetupPanel.paramSetup1Panel.setLayout(
			new TxParamSetup1GridBag(txDevicePanel.paramSetupPanel.paramSetup1Panel));
		txDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel.setLayout(
			new DeviceIPSetupGridBag(txDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel));
		txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel.setLayout(
			new VideoBitrateGridBag(txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel));
		txDevicePanel.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel.setLayout(
			new DownscaleSetupGridBag(txDevicePanel.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel));
		txDevicePanel.paramSetupPanel.paramSetup2Panel.setLayout(
			new TxParamSetup2GridBag(txDevicePanel.paramSetupPanel.paramSetup2Panel));
		txDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setLayout(
			new TxMiscSetupGridBag(txDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel));
		txDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.setLayout(
			new ParamSetup2ButtonGridBag(txDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel));

		txDevicePanel.deviceSelectPanel.cbDevices.addItemListener(this);

		txDeviceInfoActive = new TxDeviceInfoActive(txDevicePanel.deviceInfoPanel);
		txDeviceIPSetupActive = new DeviceIPSetupActive(txDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel);
		videoBitrateActive = new VideoBitrateActive(txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel);
		downscaleSetupActive = new DownscaleSetupActive(txDevicePanel.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel);
		txMiscSetupActive = new TxMiscSetupActive(txDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel);
		new TxSetup2ButtonActive(this, txDevicePanel.deviceSelectPanel,
				txDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel,
				txDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel,
				txDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel,
				txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel,
				txDevicePanel.paramSetupPanel.paramSetup1Panel.downscaleSetupPanel);
	}

	/** 建立接收端設定頁面 */
	private void createTabRx(JPanel tabPanel)
	{
		// Same structure as the Tx page, with a display-settings section in place of the bitrate
		// and downscale sections; displaySetupActive decodes Rx display replies in
		// notifyCommandResult.
		rxDevicePanel = new RxDevicePanel();
		tabPanel.add(rxDevicePanel, "Center");
		rxDevicePanel.setLayout(new DeviceGridBag(rxDevicePanel.deviceSelectPanel, rxDevicePanel.deviceInfoPanel,
				rxDevicePanel.paramSetupPanel));
		rxDevicePanel.deviceInfoPanel.setLayout(new RxDeviceInfoGridBag(rxDevicePanel.deviceInfoPanel));
		rxDevicePanel.paramSetupPanel.setLayout(new RxParamSetupGridBag(rxDevicePanel.paramSetupPanel));
		rxDevicePanel.paramSetupPanel.paramSetup1Panel.setLayout(
			new RxParamSetup1GridBag(rxDevicePanel.paramSetupPanel.paramSetup1Panel));
		rxDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel.setLayout(
			new DeviceIPSetupGridBag(rxDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel));
		rxDevicePanel.paramSetupPanel.paramSetup1Panel.displaySetupPanel.setLayout(
			new DisplaySetupGridBag(rxDevicePanel.paramSetupPanel.paramSetup1Panel.displaySetupPanel));
		rxDevicePanel.paramSetupPanel.paramSetup2Panel.setLayout(
			new RxParamSetup2GridBag(rxDevicePanel.paramSetupPanel.paramSetup2Panel));
		rxDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel.setLayout(
			new RxMiscSetupGridBag(rxDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel));
		rxDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel.setLayout(
			new RxParamSetup2ButtonGridBag(rxDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel));

		rxDevicePanel.deviceSelectPanel.cbDevices.addItemListener(this);

		rxDeviceInfoActive = new RxDeviceInfoActive(rxDevicePanel.deviceInfoPanel);
		rxDeviceIPSetupActive = new DeviceIPSetupActive(rxDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel);
		displaySetupActive = new DisplaySetupActive(rxDevicePanel.paramSetupPanel.paramSetup1Panel.displaySetupPanel);
		rxMiscSetupActive = new RxMiscSetupActive(rxDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel);
		new RxSetup2ButtonActive(this, rxDevicePanel.deviceSelectPanel,
				rxDevicePanel.paramSetupPanel.paramSetup1Panel.deviceIPSetupPanel,
				rxDevicePanel.paramSetupPanel.paramSetup2Panel.miscSetupPanel,
				rxDevicePanel.paramSetupPanel.paramSetup2Panel.paramSetup2ButtonPanel,
				rxDevicePanel.paramSetupPanel.paramSetup1Panel.displaySetupPanel);
	}

	/** 建立情境模式頁面 */
	private void createTabSituation(JPanel tabPanel)
	{
		// The table model gets this window so it can reach the device and situation data; buttons
		// in both halves get the shared skin.
		situationPanel = new SituationPanel();
		tabPanel.add(situationPanel, "Center");
		situationPanel.situationRxDevicePanel.broadcastRxDeviceTablePanel.tableModel.setIte(this);
		TwoColumnsGridBag situationDeviceGridBag = new TwoColumnsGridBag(situationPanel.situationSetPanel,
				situationPanel.situationRxDevicePanel);
		situationPanel.setLayout(situationDeviceGridBag);
		situationSetActive = new SituationSetActive(this, situationPanel.situationSetPanel,
				situationPanel.situationRxDevicePanel);

		for (Component comp : situationPanel.situationSetPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		btnSkin.skinPanel(situationPanel.situationRxDevicePanel.situationDeviceButtonPanel);
	}

	/** 建立監控(廣播)頁面 */
	private void createTabBroadcast(JPanel tabPanel)
	{
		// broadcastDevicePanel is the table that processSearchDeviceResultForBroadcast fills. Its
		// scan controls report to iScanDeviceForBroadcast rather than the Scan page's listener, so
		// monitor scans change only this table and never the database.
		broadcastPanel = new BroadcastPanel2();
		tabPanel.add(broadcastPanel, "Center");
		broadcastDevicePanel = broadcastPanel.broadcastDevicePanel;
		broadcastDevicePanel.setIte(this);
		broadcastDevicePanel.tableModel.setIte(this);
		new BroadcastGridBag2(broadcastPanel);
		new ScanSetupGridBag(broadcastPanel.scanSetupPanel);
		new ScanSetupActive(this, broadcastPanel.scanSetupPanel, broadcastPanel.scanProgressPanel,
				iScanDeviceForBroadcast);
		btnSkin.skinPanel(broadcastPanel.scanSetupPanel);
	}

	/** 建立電視群組頁面 */
	private void createTabTxGroup(JPanel tabPanel)
	{
		// The left half edits group names and the right half assigns Rx devices; both halves'
		// buttons get the shared skin.
		txGroupPanel = new TxGroupPanel();
		tabPanel.add(txGroupPanel, "Center");
		TwoColumnsGridBag txGroupGridBag = new TwoColumnsGridBag(txGroupPanel.dataIdNameSetPanel,
				txGroupPanel.txGroupRxDevicePanel);
		txGroupPanel.setLayout(txGroupGridBag);
		txGroupSetActive = new TxGroupSetActive(this, txGroupPanel.dataIdNameSetPanel,
				txGroupPanel.txGroupRxDevicePanel);

		for (Component comp : txGroupPanel.dataIdNameSetPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		for (Component comp : txGroupPanel.txGroupRxDevicePanel.deviceButtonPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
	}

	/** 建立排程時間與情境頁面 */
	private void createTabScheduleSituation(JPanel tabPanel)
	{
		// New and Modify buttons and the per-row delete button are wired to
		// ScheduleSituationSetActive, whose timer is cancelled in windowClosing.
		scheduleSituationPanel = new ScheduleSituationPanel();
		tabPanel.add(scheduleSituationPanel, "Center");
		scheduleSituationPanel.scheduleSituationTablePanel.tableModel.setIte(this);
		ScheduleSituationGridBag scheduleSituationGridBag = new ScheduleSituationGridBag(scheduleSituationPanel);
		scheduleSituationPanel.setLayout(scheduleSituationGridBag);
		scheduleSituationSetActive = new ScheduleSituationSetActive(this, scheduleSituationPanel,
				scheduleSituationPanel.scheduleSituationTablePanel);
		scheduleSituationPanel.btnNewSituation.addActionListener(scheduleSituationSetActive.alNew);
		scheduleSituationPanel.btnModifySituation.addActionListener(scheduleSituationSetActive.alModify);
		scheduleSituationPanel.buttonColumn.setButtonAction(scheduleSituationSetActive.actionCellBtnDelete);

		for (Component comp : scheduleSituationPanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		for (Component comp : scheduleSituationPanel.scheduleSituationTablePanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
	}

	/** 建立VLC播放排程頁面 */
	private void createTabVLCSchedule(JPanel tabPanel)
	{
		// New, Modify, per-row delete and both file pickers are wired to VLCScheduleSetActive,
		// whose timer is cancelled in windowClosing.
		vlcSchedulePanel = new VLCSchedulePanel();
		tabPanel.add(vlcSchedulePanel, "Center");
		vlcSchedulePanel.scheduleTablePanel.tableModel.setIte(this);
		VLCScheduleGridBag vlcScheduleGridBag = new VLCScheduleGridBag(vlcSchedulePanel);
		vlcSchedulePanel.setLayout(vlcScheduleGridBag);
		vlcScheduleSetActive = new VLCScheduleSetActive(this, vlcSchedulePanel, vlcSchedulePanel.scheduleTablePanel);
		vlcSchedulePanel.btnNew.addActionListener(vlcScheduleSetActive.alNew);
		vlcSchedulePanel.btnModify.addActionListener(vlcScheduleSetActive.alModify);
		vlcSchedulePanel.buttonColumn.setButtonAction(vlcScheduleSetActive.actionCellBtnDelete);
		vlcSchedulePanel.btnSelFile.addActionListener(vlcScheduleSetActive.alSelFile);
		vlcSchedulePanel.btnSelVLCFile.addActionListener(vlcScheduleSetActive.alSelVLCFile);
		// 測試時不自動執行排程
		if (isTest)
		{
			// In test mode the playback timer is cancelled right after creation, so scheduled
			// playback never starts during a test run.
			vlcScheduleSetActive.timerCancel();
		}

		for (Component comp : vlcSchedulePanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		for (Component comp : vlcSchedulePanel.scheduleTablePanel.getComponents())
		{
			if (comp instanceof JButton)
			{
				btnSkin.skin(comp);
			}
		}
		// props is still empty when this runs during initialize, so the field starts blank;
		// loadConfig sets it again after the file is read.
		vlcSchedulePanel.txVLCFileName.setText(props.getProperty(KEY_VLC_FILE_NAME, ""));
	}

	/** 建立接收端交換頁面 */
	private void createTabRxExchange(JPanel tabPanel)
	{
		// The Apply button runs RxExchangeActive.alApply; the table's rows are filled by the scan
		// started when the tab is entered.
		rxExchangePanel = new RxExchangePanel();
		tabPanel.add(rxExchangePanel, "Center");
		rxExchangeRxDeviceTablePanel = rxExchangePanel.broadcastRxDeviceTablePanel;
		rxExchangeRxDeviceTablePanel.setIte(this);
		rxExchangeRxDeviceTablePanel.tableModel.setIte(this);
		RxExchangeGridBag rxExchangeGridBag = new RxExchangeGridBag(rxExchangePanel);
		rxExchangePanel.setLayout(rxExchangeGridBag);
		rxExchangeActive = new RxExchangeActive(this, rxExchangePanel);
		rxExchangePanel.btnApply.addActionListener(rxExchangeActive.alApply);
		btnSkin.skin(rxExchangePanel.btnApply);
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="功能：搜尋連線設備">

	/** Activity */
	public ScanPanel scanPanel;
	/** Activity */
	protected ScanSetupActive scanSetupActive;
	/** Activity */
	protected DeviceListTableActive txDeviceListActive;
	/** Activity */
	protected DeviceListTableActive rxDeviceListActive;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="設定Tx(Transmitting)連線設備">

	/** ITE 發射端裝置面板 */
	public TxDevicePanel txDevicePanel;
	/** Activity Tx 面板：設備資訊 */
	public TxDeviceInfoActive txDeviceInfoActive;
	/** Activity Tx 面板：Tx IP 設定 */
	public DeviceIPSetupActive txDeviceIPSetupActive;
	/** Activity Tx 面板：視訊位元設定 */
	public VideoBitrateActive videoBitrateActive;
	/** Activity Tx 面板：Downscale 設定 */
	public DownscaleSetupActive downscaleSetupActive;
	/** Activity Tx 面板：雜項設定 */
	public TxMiscSetupActive txMiscSetupActive;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="設定Rx(Receiver)連線設備">

	/** ITE 接收端裝置面板 */
	public RxDevicePanel rxDevicePanel;
	/** Activity Rx 面板：設備資訊 */
	public RxDeviceInfoActive rxDeviceInfoActive;
	/** Activity Rx 面板：Rx IP 設定 */
	public DeviceIPSetupActive rxDeviceIPSetupActive;
	/** Activity Rx 面板：顯示設定 */
	public DisplaySetupActive displaySetupActive;
	/** Activity Rx 面板：雜項設定 */
	public RxMiscSetupActive rxMiscSetupActive;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="設備情境模式">

	/** Activity */
	public SituationPanel situationPanel;
	/** Activity */
	protected SituationSetActive situationSetActive;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="廣播">

	/** Activity */
	public BroadcastPanel2 broadcastPanel;
	/**
	 * Table Panel：
	 * 監聽連線IP設備<br />
	 * 通常有<br />
	 * Rx：電視機
	 * Tx：轉接盒
	 * Rx的辦公室裝置
	 */
	public BroadcastRxDeviceTablePanel broadcastDevicePanel;

	/**
	 * 廣播畫面的監聽器
	 */
	private ISearchDeviceResult iScanDeviceResultForBroadcast = new ISearchDeviceResult()
	{
		@Override
		public void searchDeviceResult(ITESearchedDevice device,
			boolean isNewDevice, BaseDevice matchDevice)
		{
			// Monitor-page results go only to the monitor table; the device lists and the database
			// are left unchanged.
			LOGGER.trace("ScanDeviceResultForBroadcast");
			processSearchDeviceResultForBroadcast(device, isNewDevice,
				matchDevice, broadcastDevicePanel);
		}
	};
	/**
	 * 廣播 搜尋設備畫面的監聽器
	 */
	private IScanDevice iScanDeviceForBroadcast = new IScanDevice()
	{
		@Override
		public void startScanNotify(String ip, String broadcastIp)
		{
			// If the table is empty it is filled from the known Rx devices; every row's found flag
			// is then cleared and one search goes out with the page's chosen addresses, so only
			// rows that answer are marked found again by processSearchDeviceResultForBroadcast.
			LOGGER.trace("iScanDeviceForBroadcast.startScanNotify");
			BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel = broadcastDevicePanel;
			ITE ite = ITE.this;

			// 用DB資料顯示
			if (broadcastRxDeviceTablePanel.getObjectCount() <= 0)
			{
				LOGGER.trace("數量為0，則重新填入");
				// 取得DB資料
				Vector<ITERxDevice> vectorRxDevice = ite.getRxDeviceDatas();
				// 重新填入
				broadcastRxDeviceTablePanel.refreshRxDevices(vectorRxDevice);
			}

			ite.startUDPServer();

			// 連線狀態設為false
			for (BroadcastRxDevice bRxDevice : broadcastRxDeviceTablePanel.vector)
			{
				bRxDevice.setSearched(false);
			}
			broadcastRxDeviceTablePanel.refresh();

			ite.stopTimer2SendSearchCommand();
			ite.sendSearchCommand(ip, broadcastIp, ite.iScanDeviceResultForBroadcast);
		}
		@Override
		public void endScanNotify()
		{
			LOGGER.trace("iScanDeviceForBroadcast.endScanNotify");
			ITE ite = ITE.this;

			ite.startTimer2SendSearchCommand();
		}
	};

	/** 套用接收端要顯示的發射端群組 */
	public void applyBroadcastDevice(ITERxDevice rxDevice, ITETxDevice txDevice, IErrorNotify errorNotify)
	{
		// Points one Rx at the group of a Tx. groupId stays -1 when txDevice is null; when the
		// group fails isValidGroupId or the Tx is special, nothing is sent and errorNotify is
		// told. Otherwise the group is set locally and sent, then the screen is switched on and
		// the info display off, with local fields updated without waiting for replies.
		LOGGER.trace("applyBroadcastDevice RxDevice:" + rxDevice);
		LOGGER.trace("applyBroadcastDevice TxDevice:" + txDevice);
		if (rxDevice == null)
		{
			LOGGER.error("Rx Device is null.");
			if (errorNotify != null)
			{
				errorNotify.errorNotify(new Exception("Rx Device is null."));
			}
			return;
		}
		short groupId = -1;
		if (txDevice != null)
		{
			groupId = txDevice.getGroupId();
		}
		if ((txDevice != null && txDevice.isSpecialDevice()) || !BaseDevice.isValidGroupId(groupId))
		{
			LOGGER.trace("Rx Device is setting to not changed.");
			if (errorNotify != null)
			{
				errorNotify.errorNotify(new Exception("Rx Device is setting to not changed."));
			}
		}
		else
		{
			rxDevice.setGroupId(groupId);
			// Only the set-group command passes errorNotify; the two display commands are sent
			// with none.
			sendCommand(rxDevice, CommandSetGroupId.create_command(groupId), errorNotify);
			if (rxDevice != null)
			{
				// 開啟畫面並關閉資訊顯示
				sendCommand(rxDevice, CommandSetScreenMode.create_command(ScreenMode.ON));
				rxDevice.setScreenMode(ScreenMode.ON);
				sendCommand(rxDevice, CommandSetInfoDisplayMode.create_command(InfoDisplayMode.OFF_MODE));
				rxDevice.setInfoDisplayMode(InfoDisplayMode.OFF_MODE);
			}
		}
	}

	/** 套用多個接收端 */
	public void applyBroadcastDevices(Vector<BroadcastRxDevice> vector)
	{
		// Each row is itself the Rx device and carries the Tx chosen for it; errors are not
		// reported back to any caller.
		for (BroadcastRxDevice bRxDevice : vector)
		{
			LOGGER.trace("bRxDevice:" + bRxDevice);
			ITERxDevice rxDevice = bRxDevice;
			ITETxDevice txDevice = bRxDevice.getTxDevice();
			applyBroadcastDevice(rxDevice, txDevice, null);
		}
	}

	/** 套用情境模式下的設備 */
	public void applySituationDevice(Vector<SituationDevice> vector, IErrorNotify errorNotify)
	{
		// IDs are resolved against the current lists: an Rx ID with no device gives null, which
		// applyBroadcastDevice reports through errorNotify; a Tx ID with no device leaves that Rx
		// unchanged and is reported the same way.
		LOGGER.trace("applySituationDevice Vector<SituationDevice>:" + vector);
		for (SituationDevice sDevice : vector)
		{
			int rxDeviceId = sDevice.getRxDeviceId();
			int txDeviceId = sDevice.getTxDeviceId();
			ITERxDevice rxDevice = getRxDeviceById(rxDeviceId);
			ITETxDevice txDevice = getTxDeviceById(txDeviceId);
			applyBroadcastDevice(rxDevice, txDevice, errorNotify);
		}
	}

	/** 將搜尋結果更新到接收端表格 */
	private void processSearchDeviceResultForBroadcast(ITESearchedDevice searchedDevice, boolean isNewDevice,
		BaseDevice matchDevice, final BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel)
	{
		// Only Rx replies change the table. A new BroadcastRxDevice is filled from matchDevice,
		// then replaces the equal row or is appended. Because sendCommand queues this row object,
		// the screen-mode and group-ID replies refresh its fields, and the row is redrawn 1500 ms
		// later with whatever has arrived by then.
		switch (searchedDevice.getDeviceType())
		{
			case RX:
				final BroadcastRxDevice newRxDevice = new BroadcastRxDevice();
				newRxDevice.assign(matchDevice);
				int index = broadcastRxDeviceTablePanel.getObjectIndex(newRxDevice);
				if (index >= 0)
				{
					broadcastRxDeviceTablePanel.updateDevice(newRxDevice, true);
				}
				else
				{
					broadcastRxDeviceTablePanel.addDevice(newRxDevice, true);
				}
				// Queries go only to a row marked found, since a device that did not answer the
				// search would not answer them either.
				if (newRxDevice.isSearched())
				{
					sendCommand(newRxDevice, CommandGetScreenMode.create_command());
					sendCommand(newRxDevice, CommandGetGroupId.create_command());
				}
				new AfterMSecs2Run().start(1500, new ITimerRunProcess()
				{
					@Override
					public void run()
					{
						LOGGER.trace("傳送命令後，等一秒更新畫面(若時間內沒回命令結果，則會無法更新)");
						LOGGER.trace("" + newRxDevice);
						broadcastRxDeviceTablePanel.updateDevice(newRxDevice, true);
					}
				});
				break;
			default:
				break;
		}
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="電視群組">

	/** Activity */
	public TxGroupPanel txGroupPanel;
	/** Activity */
	protected TxGroupSetActive txGroupSetActive;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="排程時間與情境">

	/** 排程時間與情境 */
	private ScheduleSituationPanel scheduleSituationPanel;
	/** Activity */
	private ScheduleSituationSetActive scheduleSituationSetActive;
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="VLC播放排程">

	/** VLC播放排程畫面面板 */
	private VLCSchedulePanel vlcSchedulePanel;
	/** Activity */
	private VLCScheduleSetActive vlcScheduleSetActive;
	//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Rx Exchange">

	public RxExchangePanel rxExchangePanel;
	/**
	 * Table Panel：
	 * 監聽連線IP設備<br />
	 * 通常有<br />
	 * Rx：電視機
	 * Tx：轉接盒
	 * Rx的辦公室裝置
	 */
	public BroadcastRxDeviceTablePanel rxExchangeRxDeviceTablePanel;
	/** Activity */
	public RxExchangeActive rxExchangeActive;

	/**
	 * RxExchange畫面的監聽器
	 */
	private ISearchDeviceResult iScanDeviceResultForRxExchange = new ISearchDeviceResult()
	{
		@Override
		public void searchDeviceResult(ITESearchedDevice device,
			boolean isNewDevice, BaseDevice matchDevice)
		{
			LOGGER.trace("ScanDeviceResultForRxExchange");
			processSearchDeviceResultForBroadcast(device, isNewDevice,
				matchDevice, rxExchangeRxDeviceTablePanel);
		}
	};
	/**
	 * RxExchange 搜尋設備畫面的監聽器
	 */
	private IScanDevice iScanDeviceForRxExchange = new IScanDevice()
	{
		@Override
		public void startScanNotify(String ip, String broadcastIp)
		{
			// The table is cleared before the emptiness check, so it is refilled from the known Rx
			// devices, every row is marked not found, and one search goes out with the window's
			// iteIp and broadcastIp.
			LOGGER.trace("iScanDeviceForRxExchange.startScanNotify");
			BroadcastRxDeviceTablePanel broadcastRxDeviceTablePanel = rxExchangeRxDeviceTablePanel;
			// 已存在什麼設定值，就直接讓他歸零
			broadcastRxDeviceTablePanel.clear(false);

			ITE ite = ITE.this;
			// 用DB資料顯示
			if (broadcastRxDeviceTablePanel.getObjectCount() <= 0)
			{
				LOGGER.trace("數量為0，則重新填入");
				// 取得DB資料
				Vector<ITERxDevice> vectorRxDevice = ite.getRxDeviceDatas();
				// 重新填入
				broadcastRxDeviceTablePanel.refreshRxDevices(vectorRxDevice);
			}

			ite.startUDPServer();
			// 連線狀態設為false
			for (BroadcastRxDevice bRxDevice : broadcastRxDeviceTablePanel.vector)
			{
				bRxDevice.setSearched(false);
			}
			broadcastRxDeviceTablePanel.refresh();

			ite.stopTimer2SendSearchCommand();

			ite.sendSearchCommand(
				iteIp, broadcastIp,
				ite.iScanDeviceResultForRxExchange
			);
		}

		@Override
		public void endScanNotify()
		{
			LOGGER.trace("iScanDeviceForRxExchange.endScanNotify");
			ITE ite = ITE.this;
			ite.startTimer2SendSearchCommand();
		}
	};

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="UDP Server">

	/** UDP mini server */
	protected UDPServerSearchHWResponse udpServer;
	/** 搜尋到的設備 */
	private List<ITESearchedDevice> searchedList = Collections.synchronizedList(new ArrayList<>());
	/** 搜尋結果監聽器 */
	private ISearchDeviceResult iSearchDeviceResult;

	/** 停止UDP執行緒 */
	private void terminateThreadUDPServer(int waitSec)
	{
		// Clears the run flag and interrupts the thread, then waits up to waitSec seconds (2 at
		// shutdown, so 2000 ms). The reference is dropped either way, so a later startUDPServer
		// creates a fresh listener.
		if (udpServer != null)
		{
			udpServer.setIsRunning(false);
			udpServer.interrupt();
			if (waitSec > 0)
			{
				try
				{
					udpServer.join(waitSec * 1000);
				}
				catch (InterruptedException e)
				{
				}
			}
			udpServer = null;
		}
	}

	/** 開啟UDP */
	public void startUDPServer()
	{
		// The thread is created only when none exists, while the result listener is registered on
		// every call, including each scan start.
		if (udpServer == null)
		{
			udpServer = new UDPServerSearchHWResponse();
			udpServer.start();
		}
		udpServer.addSearchResultListener(this);
	}

	/** 所有設備設為未搜尋到 */
	public void setStartSearchStatus()
	{
		// Every known device is marked not found before a scan on the Scan page, so devices that
		// answer can be told apart from those that do not.
		LOGGER.trace("setStartSearchStatus()");
		for (BaseDevice baseDevice : baseDeviceDatas)
		{
			baseDevice.setSearched(false);
			updateDevice2Screen(baseDevice, false);
		}
		refreshScreenDevice();
	}

	/** 依搜尋結果設定各設備連線狀態 */
	private void checkDeviceSearchStatus()
	{
		// Marks each known device found exactly when an equal entry is in searchedList, which
		// sendSearchCommand clears before every send, then redraws the lists once.
		LOGGER.debug("checkDeviceSearchStatus.");
		for (BaseDevice baseDevice : baseDeviceDatas)
		{
			boolean existed = searchedList.contains(baseDevice);
			baseDevice.setSearched(existed);
			updateDevice2Screen(baseDevice, false);
		}
		refreshScreenDevice();
	}

	/** 發送設備尋找命令 */
	public void sendSearchCommand(String senderIp, String broadcastIp, ISearchDeviceResult iSearchDeviceResult)
	{
		// Installs the listener that notifySearchResult will call for every reply, replacing any
		// earlier one, and empties searchedList so replies to an earlier search are not counted.
		// The query frame names iteIp and UDP_PORT_SEARCH_RESULT as the reply address and is sent
		// to the broadcast address on UDP_PORT_SEARCH.
		if (StrUtil.isEmpty(senderIp))
		{
			LOGGER.warn("Sender IP is empty");
			return;
		}
		if (StrUtil.isEmpty(broadcastIp))
		{
			LOGGER.warn("Broadcast IP is empty");
			return;
		}
		// Any search, including the periodic one, swaps this listener; that is why scans stop the
		// periodic timer first.
		this.iSearchDeviceResult = iSearchDeviceResult;
		searchedList.clear();

		UDPClientSearchHW1 client = new UDPClientSearchHW1();
		client.setBroadcastIP(broadcastIp);
		client.setBroadcastPort(ITEUDPConst.UDP_PORT_SEARCH);
		SendFrame sendFrame = client.getSendFrame();
		sendFrame.setSenderIP(senderIp);
		sendFrame.setSenderPort(ITEUDPConst.UDP_PORT_SEARCH_RESULT);
		sendFrame.command_queryDevice(false, 0, false, (short) 0, false, "");
		client.start();
	}

	/** 以目前IP發送設備尋找命令 */
	public void sendSearchCommand(ISearchDeviceResult iSearchDeviceResult)
	{
		sendSearchCommand(iteIp, broadcastIp, iSearchDeviceResult);
	}

	@Override
	public void notifySearchResult(byte[] buffer)
	{
		// A reply is dropped when the header or payload checksum recomputed from the raw bytes
		// differs from the value stored in the frame. A query-device reply is parsed, marked
		// found, recorded in searchedList for checkDeviceSearchStatus, and matched against the
		// known devices by equals.
		LOGGER.trace("notifySearchResult buffer length:" + buffer.length + "\n" + StrUtil.bytes2HEX(buffer));
		SendFrame recFrame = SendFrame.toSendFrame(buffer);
		if (SendFrame.getHeaderChecksum(buffer) != recFrame.getHeaderChecksum())
		{
			LOGGER.warn("header checksum is not equal.");
			return;
		}
		if (SendFrame.getPayloadChecksum(buffer) != recFrame.getPayloadChecksum())
		{
			LOGGER.warn("payload checksum is not equal.");
			return;
		}
		if (recFrame.isQueryDeviceCommand())
		{
			byte[] payload = recFrame.getPayloads();
			ITESearchedDevice searchedDevice = ITESearchedDevice.parseBytesData(payload);
			searchedDevice.setSearched(true);
			LOGGER.trace("notifySearchResult device:" + searchedDevice.toString());
			searchedList.add(searchedDevice);

			boolean isNewDevice = false;
			BaseDevice matchDevice = getBaseDevice(searchedDevice);
			LOGGER.trace("matchDevice:" + matchDevice);
			// The stored instance is updated in place with every field from the reply except its
			// database ID and group, which are saved and restored around assign so a search cannot
			// reset them.
			if (matchDevice != null)
			{
				isNewDevice = false;
				// 保留原有的 ID 及群組
				int id = matchDevice.getId();
				short groupId = matchDevice.getGroupId();
				matchDevice.assign(searchedDevice);
				matchDevice.setId(id);
				matchDevice.setGroupId(groupId);
			}
			else
			{
				// An unknown device becomes a plain BaseDevice; the active listener decides
				// whether to store it (Scan page) or ignore it (status check).
				isNewDevice = true;
				matchDevice = new BaseDevice();
				matchDevice.assign(searchedDevice);
			}

			LOGGER.trace("iSearchDeviceResult:" + iSearchDeviceResult);
			if (iSearchDeviceResult != null)
			{
				iSearchDeviceResult.searchDeviceResult(searchedDevice, isNewDevice, matchDevice);
			}
			else
			{
				LOGGER.trace("iSearchDeviceResult is null.");
			}
		}
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="TCP Server">

	/** TCP mini server */
	protected TCPServer tcpServer;
	/** TCP 伺服器 實際PORT */
	private int tcpServerPort = 8001;

	/** 停止TCP執行緒 */
	private void terminateThreadTCPServer(int waitSec)
	{
		// Same shutdown as terminateThreadUDPServer: flag, interrupt, wait up to waitSec seconds,
		// then drop the reference.
		if (tcpServer != null)
		{
			tcpServer.setIsRunning(false);
			tcpServer.interrupt();
			if (waitSec > 0)
			{
				try
				{
					tcpServer.join(waitSec * 1000);
				}
				catch (InterruptedException e)
				{
				}
			}
			tcpServer = null;
		}
	}

	/** 啟動TCP服務 */
	public void startTCPServer()
	{
		// Listens on tcpServerPort, the same port sendCommand writes into every frame as the reply
		// port, so the two must stay equal.
		if (tcpServer == null)
		{
			tcpServer = new TCPServer(tcpServerPort);
			tcpServer.start();
		}
		tcpServer.addResultListener(this);
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="定時發送設備尋找命令">

	/** 是否需啟動定時發送設備尋找命令 */
	private boolean needStartTimer2SendSearchCommand = true;
	/** 定時發送設備尋找命令 */
	private java.util.Timer timerSendSearchCommand;
	/** 需用到的時候才初始化！，確認設備連線狀態 */
	private AfterMSecs2Run timerCheckDeviceStatus;

	/** 停止定時發送設備尋找命令 */
	public void stopTimer2SendSearchCommand()
	{
		// Cancels both the repeating search and any pending status check, so a check queued by the
		// last periodic search cannot overwrite the found flags of a scan in progress.
		if (timerSendSearchCommand != null)
		{
			timerSendSearchCommand.cancel();
			timerSendSearchCommand = null;
		}
		if (timerCheckDeviceStatus != null)
		{
			timerCheckDeviceStatus.cancel();
			timerCheckDeviceStatus = null;
		}
	}

	/** 發送設備尋找命令，並於稍後確認設備連線狀態 */
	private void sendSearchCommandAndCheckStatus(int timerPerMSecs)
	{
		// With timerPerMSecs 5000 the check runs 6000 ms after this search, about 1000 ms after
		// the next periodic search has cleared searchedList, so it reflects replies to that later
		// search received within roughly one second.
		sendSearchCommand(iScanDeviceResultForCheckDeviceStatus);
		// Each call replaces timerCheckDeviceStatus, so stopTimer2SendSearchCommand can cancel
		// only the most recent pending check.
		timerCheckDeviceStatus = new AfterMSecs2Run();
		timerCheckDeviceStatus.start(timerPerMSecs + 1000, new ITimerRunProcess()
		{
			@Override
			public void run()
			{
				LOGGER.debug("invokeLater run checkDeviceSearchStatus.");
				checkDeviceSearchStatus();
			}
		});
	}

	/** 開始定時發送設備尋找命令 */
	public void startTimer2SendSearchCommand()
	{
		// Returns at once in test mode. A running timer is cancelled before a new one is made, so
		// repeated calls leave a single timer; the first search runs after 500 ms and then every
		// 5000 ms on the Timer's thread.
		if (!needStartTimer2SendSearchCommand)
		{
			return;
		}
		final int timerPerMSecs = 5000;
		if (timerSendSearchCommand != null)
		{
			timerSendSearchCommand.cancel();
			timerSendSearchCommand = null;
		}
		timerSendSearchCommand = new java.util.Timer();
		timerSendSearchCommand.schedule(new java.util.TimerTask()
		{
			@Override
			public void run()
			{
				LOGGER.debug("timer to send search command.");
				sendSearchCommandAndCheckStatus(timerPerMSecs);
			}
		}, 500L, timerPerMSecs);
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="取得設備資訊">
	/** 已傳送的命令集合(傳送前加入，收到結果後移除) */
	protected List<CommandDevice> commandQueue = new ArrayList<>();

	/**
	 * All queue access goes through synchronized methods on this window, so sends and replies
	 * handled on different threads see one consistent list.
	 */
	protected synchronized void addCommandQueue(CommandDevice commandDevice)
	{
		commandQueue.add(commandDevice);
		LOGGER.trace("addCommandQueue(), commandQueue size:" + commandQueue.size() + ", " + commandDevice);
	}

	/** 由後往前找第一個符合IP及命令ID的命令 */
	protected synchronized CommandDevice matchFirstCommandQueue(String ip, int commandId)
	{
		// Scans from the newest entry back, so when one command was sent twice to the same IP the
		// later request is returned. Example: queue [GetName@A, GetIP@A, GetName@A second] with
		// (A, GetName) returns the second GetName.
		for (int i = commandQueue.size() - 1; i >= 0; i--)
		{
			CommandDevice commandDevice = commandQueue.get(i);
			if (commandDevice.getCommandPayloads().getCommandId() == commandId
				&& commandDevice.getDevice().getIp().equals(ip))
			{
				return commandDevice;
			}
		}
		return null;
	}

	/** 移除所有符合IP及命令ID的命令，回傳第一個找到的設備 */
	protected synchronized BaseDevice removeCommandQueue(String ip, int commandId)
	{
		// Removes every queued copy of the command for that IP, so one reply clears duplicate
		// requests. Walking backwards keeps the remaining indexes valid after remove(i), and the
		// device returned is the one from the newest match.
		BaseDevice firstDevice = null;
		for (int i = commandQueue.size() - 1; i >= 0; i--)
		{
			CommandDevice commandDevice = commandQueue.get(i);
			if (commandDevice.getCommandPayloads().getCommandId() == commandId
				&& commandDevice.getDevice().getIp().equals(ip))
			{
				if (firstDevice == null)
				{
					firstDevice = commandDevice.getDevice();
				}
				commandQueue.remove(i);
			}
		}
		return firstDevice;
	}

	protected synchronized void showCommandQueue()
	{
		// Trace output only; called when a device reports an unsupported command, to show what is
		// still waiting.
		Iterator<CommandDevice> itor = commandQueue.iterator();
		while (itor.hasNext())
		{
			LOGGER.trace("showCommandQueue:" + itor.next());
		}
	}

	/** 發送命令給設備 */
	public void sendCommand(BaseDevice device, CommandPayloads command, IErrorNotify errorNotify)
	{
		// The request is queued before it is sent, so a fast reply always finds its entry. The
		// frame carries iteIp and tcpServerPort as the reply address and goes to the device's own
		// TCP receive port; errorNotify is passed on to ITETCPClient.
		CommandDevice commandDevice = new CommandDevice();
		commandDevice.setCommandPayloads(command);
		commandDevice.setDevice(device);
		addCommandQueue(commandDevice);

		SendFrame sendFrame = new SendFrame(iteIp, (short) tcpServerPort);
		sendFrame.assign(command);
		ITETCPClient.send(device.getIp(), device.getTcpReceivePort(), sendFrame, errorNotify);
	}

	/** 發送命令給設備 */
	public void sendCommand(BaseDevice device, CommandPayloads command)
	{
		sendCommand(device, command, null);
	}

	@Override
	public void notifyCommandResult(byte[] buffer)
	{
		// Order of work: check both checksums, drop timeout, unsupported and corrupted status
		// frames, map the reply ID back to the request ID, take the newest queued request to learn
		// which device and command it answers, then clear all matching entries.
		SendFrame recFrame = SendFrame.toSendFrame(buffer);
		LOGGER.trace("notifyCommandResult recFrame:" + recFrame.toString());
		if (SendFrame.getHeaderChecksum(buffer) != recFrame.getHeaderChecksum())
		{
			LOGGER.warn("header checksum is not equal.");
			return;
		}
		if (SendFrame.getPayloadChecksum(buffer) != recFrame.getPayloadChecksum())
		{
			LOGGER.warn("payload checksum is not equal.");
			return;
		}
		if (recFrame.getCommandId() == CommandPayloads.TIMEOUT_COMMAND_ID)
		{
			LOGGER.warn("command is timeout");
			return;
		}
		if (recFrame.getCommandId() == CommandPayloads.UNSUPPORT_COMMAND_ID)
		{
			LOGGER.warn("command is unsupport");
			showCommandQueue();
			return;
		}
		if (recFrame.getCommandId() == CommandPayloads.CORRUPTED_COMMAND_ID)
		{
			LOGGER.warn("command is corrupted");
			return;
		}

		// 回覆的命令ID為原命令ID加1
		recFrame.setCommandId(recFrame.getCommandId() - 1);
		// Matching is by the frame's sender IP, so a reply from an address other than the one the
		// request was sent to finds no entry and is only logged below.
		CommandDevice commandDevice = matchFirstCommandQueue(recFrame.getSenderIP(), recFrame.getCommandId());
		BaseDevice oldDevice = null;
		if (commandDevice != null)
		{
			oldDevice = commandDevice.getDevice();
		}
		LOGGER.trace("notifyCommandResult match first device(oldDevice):" + oldDevice);
		// Entries are removed before any decoding, so a reply that fails later still leaves the
		// queue clear of its request.
		removeCommandQueue(recFrame.getSenderIP(), recFrame.getCommandId());

		// 重新開機及回復原廠設定的結果
		switch (recFrame.getCommandId())
		{
			// Reboot and factory-reset results show a dialog for success or failure even when no
			// queued request matched.
			case CommandPayloads.COMMAND_FACTORY_RESET:
			case CommandPayloads.COMMAND_REBOOT:
				String caption = "";
				if (recFrame.getCommandId() == CommandPayloads.COMMAND_REBOOT)
				{
					caption = il8n.getString("Reboot", "Reboot");
				}
				else
				if (recFrame.getCommandId() == CommandPayloads.COMMAND_FACTORY_RESET)
				{
					caption = il8n.getString("FactoryReset", "Factory reset");
				}
				if (recFrame.command_result())
				{
					JOptionPane.showMessageDialog(guiFrame,
						caption + " " + il8n.getString("IsSuccessed", "is successed."),
						caption + " " + il8n.getString("Result", "result"), JOptionPane.INFORMATION_MESSAGE);
					break;
				}
				JOptionPane.showMessageDialog(guiFrame,
					caption + " " + il8n.getString("IsFailured", "is failured."),
					caption + " " + il8n.getString("Result", "result"), JOptionPane.ERROR_MESSAGE);
				break;
			default:
				break;
		}

		// Everything below needs the queued device and command, so an unmatched reply stops here.
		if (oldDevice == null)
		{
			LOGGER.warn("notifyCommandResult match first device is null.");
			return;
		}

		// Picks the Rx or Tx set of page helpers for the device type. Each later step offers the
		// frame to one helper after another until one decodes it into cmd, while each helper's
		// refreshScreen is still called with the current result, which may be null.
		DeviceListTablePanel scanOutputDevicePanel = null;
		DeviceSelectPanel deviceSelectPanel = null;
		DeviceInfoActive deviceInfoActive = null;
		DeviceIPSetupActive deviceIPSetupActive = null;
		TxRxMiscSetupActive miscSetupActive = null;
		CommandPayloads cmd = null;
		switch (oldDevice.getDeviceType())
		{
			case RX:
				scanOutputDevicePanel = scanPanel.scanOutputPanel.rxDevicePanel;
				deviceSelectPanel = rxDevicePanel.deviceSelectPanel;
				deviceInfoActive = rxDeviceInfoActive;
				deviceIPSetupActive = rxDeviceIPSetupActive;
				miscSetupActive = rxMiscSetupActive;
				break;
			case TX:
				scanOutputDevicePanel = scanPanel.scanOutputPanel.txDevicePanel;
				deviceSelectPanel = txDevicePanel.deviceSelectPanel;
				deviceInfoActive = txDeviceInfoActive;
				deviceIPSetupActive = txDeviceIPSetupActive;
				miscSetupActive = txMiscSetupActive;
				break;
			default:
				break;
		}

		switch (oldDevice.getDeviceType())
		{
			// Rx display replies are tried first, ahead of the shared helpers below.
			case RX:
				if (cmd == null)
				{
					cmd = displaySetupActive.sendFrame2Command(recFrame);
				}
				displaySetupActive.refreshScreen(cmd);
				break;
			case TX:
				if (cmd == null)
				{
					// The bitrate group comes from the queued request and is set on
					// videoBitrateActive before it decodes the frame, and the Tx device records
					// the same group.
					CommandPayloads command = commandDevice.getCommandPayloads();
					if (command instanceof CommandGetGroupVideoBitrate)
					{
						CommandGetGroupVideoBitrate doCmd = (CommandGetGroupVideoBitrate) command;
						videoBitrateActive.setVideoGroupId(doCmd.getVideoGroupId());
						cmd = videoBitrateActive.sendFrame2Command(recFrame);
						videoBitrateActive.refreshScreen(cmd);
						// 依序取得下一個群組的視訊位元
						switch (doCmd.getVideoGroupId())
						{
							// Bitrates are read one group at a time: sendCommandsToGetDeviceDatas
							// asks for FULL_HD, its reply requests the group whose code is one
							// higher, and the HD reply does the same; a reply for any other group
							// ends the chain.
							case FULL_HD:
							case HD:
								sendCommand(oldDevice,
									CommandGetGroupVideoBitrate.create_command(
										VideoGroupId.getVideoGroupId(doCmd.getVideoGroupId().getCode() + 1)));
								break;
							default:
								break;
						}
						if (oldDevice instanceof ITETxDevice)
						{
							ITETxDevice txDevice = (ITETxDevice) oldDevice;
							txDevice.setVideoGroupId(doCmd.getVideoGroupId());
						}
					}
					else
					if (command instanceof CommandSetGroupVideoBitrate)
					{
						// A set-bitrate reply is decoded here without a group; the group is
						// applied in the set-result block below.
						cmd = videoBitrateActive.sendFrame2Command(recFrame);
					}
				}
				if (cmd == null)
				{
					cmd = downscaleSetupActive.sendFrame2Command(recFrame);
				}
				// downscaleSetupActive.refreshScreen receives the raw frame rather than cmd.
				downscaleSetupActive.refreshScreen(recFrame);
				break;
			default:
				break;
		}

		// Fallback chain for replies the type-specific helpers did not decode: device info, then
		// IP setup, then misc settings.
		if (cmd == null)
		{
			cmd = deviceInfoActive.sendFrame2Command(recFrame);
		}
		deviceInfoActive.refreshScreen(cmd);
		if (cmd == null)
		{
			cmd = deviceIPSetupActive.sendFrame2Command(recFrame);
		}
		deviceIPSetupActive.refreshScreen(cmd);
		if (cmd == null)
		{
			cmd = miscSetupActive.sendFrame2Command(recFrame);
		}
		miscSetupActive.refreshScreen(cmd);

		// oldDevice is the instance that was queued, normally the stored one, so refresh changes
		// what the lists and pages show.
		oldDevice.refresh(cmd);
		LOGGER.trace("oldDevice new value:" + oldDevice);

		// 設定命令的結果
		if (cmd != null && !cmd.isGetCommand())
		{
			// Only set-command results are written back: after group handling, the scan list and
			// combo are redrawn, the info panel shows the new value and the device row is saved to
			// the database.
			LOGGER.trace("SET Command Result, cmd:" + cmd);
			switch (oldDevice.getDeviceType())
			{
				case TX:
					CommandPayloads command = commandDevice.getCommandPayloads();
					if (command instanceof CommandSetGroupVideoBitrate)
					{
						CommandSetGroupVideoBitrate doCmd = (CommandSetGroupVideoBitrate) command;
						// Bitrates are also set one group at a time: a confirmed FULL_HD set sends
						// HD only when the panel's HD differs from the device's, otherwise the
						// case falls through to compare SD; a confirmed HD set compares SD only.
						videoBitrateActive.setVideoGroupId(doCmd.getVideoGroupId());
						cmd = videoBitrateActive.sendFrame2Command(recFrame);
						if (oldDevice instanceof ITETxDevice)
						{
							ITETxDevice txDevice = (ITETxDevice) oldDevice;
							txDevice.setVideoGroupId(doCmd.getVideoGroupId());
							// 依序設定下一個群組的視訊位元
							switch (doCmd.getVideoGroupId())
							{
								// Example: panel HD 8000 with device HD 8000 and panel SD 3000
								// with device SD 4000 skips HD and sends just the SD command.
								case FULL_HD:
									int hd = txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel.getHD();
									if (hd != txDevice.getVideoBitrateHD())
									{
										sendCommand(oldDevice, CommandSetGroupVideoBitrate.create_command_hd((short) hd));
										break;
									}
									// HD is unchanged, so SD is the next group to compare
								case HD:
									int sd = txDevicePanel.paramSetupPanel.paramSetup1Panel.videoBitratePanel.getSD();
									if (sd != txDevice.getVideoBitrateSD())
									{
										sendCommand(oldDevice, CommandSetGroupVideoBitrate.create_command_sd((short) sd));
									}
									break;
								default:
									break;
							}
						}
					}
					break;
				default:
					break;
			}
			scanOutputDevicePanel.refresh();
			deviceSelectPanel.cbDevices.refresh();
			deviceInfoActive.refreshSetCommandValue(cmd, oldDevice);
			iteDb.updateDevice2DB(oldDevice);
		}
	}

	/** 發送命令取得設備所有資料 */
	protected void sendCommandsToGetDeviceDatas(BaseDevice device)
	{
		// Sends every get request for one device: 16 for an Rx and 17 for a Tx, common queries
		// first and type-specific ones in between. Each reply is handled by notifyCommandResult as
		// it arrives; for a Tx only the FULL_HD bitrate is requested here, and the other groups
		// follow from the reply chain.
		sendCommand(device, CommandGetDeviceName.create_command());
		sendCommand(device, CommandGetDeviceIP.create_command());
		sendCommand(device, CommandGetLanStatus.create_command());
		sendCommand(device, CommandGetVideoLockStatus.create_command());
		sendCommand(device, CommandGetHdcpStatus.create_command());
		switch (device.getDeviceType())
		{
			case RX:
				sendCommand(device, CommandGetTxDeviceIP.create_command());
				sendCommand(device, CommandGetRxFirmwareVersion.create_command());
				break;
			case TX:
				sendCommand(device, CommandGetTxFirmwareVersion.create_command());
				break;
			default:
				break;
		}
		sendCommand(device, CommandGetIPAddress.create_command());
		sendCommand(device, CommandGetDhcpMode.create_command());
		switch (device.getDeviceType())
		{
			case RX:
				sendCommand(device, CommandGetScreenMode.create_command());
				sendCommand(device, CommandGetInfoDisplayMode.create_command());
				break;
			case TX:
				sendCommand(device, CommandGetGroupVideoBitrate.create_command(VideoGroupId.FULL_HD));
				sendCommand(device, CommandGetDownScaleMode.create_command());
				break;
			default:
				break;
		}
		sendCommand(device, CommandGetUartBaudrate.create_command());
		sendCommand(device, CommandGetGroupId.create_command());
		sendCommand(device, CommandGetStreamingMode.create_command());
		sendCommand(device, CommandGetMacAddress.create_command());
		switch (device.getDeviceType())
		{
			case RX:
				sendCommand(device, CommandGetTVWall.create_command());
				break;
			case TX:
				sendCommand(device, CommandGetVideoOutMode.create_command());
				sendCommand(device, CommandGetLowDelayMode.create_command());
				sendCommand(device, CommandGetMulticastMode.create_command());
				break;
			default:
				break;
		}
	}

	/** 選擇設備時，清除顯示並取得設備資料 */
	@Override
	public void itemStateChanged(ItemEvent event)
	{
		// Only SELECTED events act, so the DESELECTED event for the previous item is ignored. The
		// page is cleared before new requests go out, so values from the previous device are not
		// left on screen.
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			Object item = event.getItem();
			if (item instanceof BaseDevice)
			{
				BaseDevice device = (BaseDevice) item;
				switch (device.getDeviceType())
				{
					case RX:
						rxDevicePanel.emptyData();
						break;
					case TX:
						txDevicePanel.emptyData();
						break;
					default:
						break;
				}
				sendCommandsToGetDeviceDatas(device);
			}
		}
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="多國語言">

	/** 更新畫面上的多國語言文字 */
	public void refreshIl8n(il8nStr il8n)
	{
		// Tabs are relabelled by their stored indexes; the three login-only tabs are relabelled
		// only while the pane is long enough to hold them, that is, while logged in. Every page
		// and helper then gets the same bundle, and the login button text follows whether
		// loginUsername is empty.
		if (il8n == null)
		{
			return;
		}
		tabbedPane.setTitleAt(TAB_RX_EXCHANGE, il8n.getString("RxExchangePage", "Rx Exchange Page"));
		tabbedPane.setToolTipTextAt(TAB_RX_EXCHANGE, il8n.getString("RxExchange", "Rx Exchange"));
		tabbedPane.setTitleAt(TAB_SITUATION, il8n.getString("SituationPage", "Situation Page"));
		tabbedPane.setToolTipTextAt(TAB_SITUATION, il8n.getString("Situation", "Situation"));
		tabbedPane.setTitleAt(TAB_TXGROUP, il8n.getString("TxGroupPage", "Tx Group Page"));
		tabbedPane.setToolTipTextAt(TAB_TXGROUP, il8n.getString("TxGroup", "Tx Group"));
		tabbedPane.setTitleAt(TAB_BROADCAST, il8n.getString("BroadcastPage", "Monitor Page"));
		tabbedPane.setToolTipTextAt(TAB_BROADCAST, il8n.getString("Broadcast", "Monitor"));
		tabbedPane.setTitleAt(TAB_SCHEDULE_SITUATION, il8n.getString("ScheduleSituationPage", "Schedule Page"));
		tabbedPane.setToolTipTextAt(TAB_SCHEDULE_SITUATION, il8n.getString("ScheduleSituation", "Situation schedule"));
		tabbedPane.setTitleAt(TAB_VLC_SCHEDULE, il8n.getString("VLCSchedulePage", "VLC Schedule Page"));
		tabbedPane.setToolTipTextAt(TAB_VLC_SCHEDULE, il8n.getString("VLCSchedule", "VLC schedule"));
		// 登入後才有的頁面
		if (tabbedPane.getTabCount() > TAB_SCAN)
		{
			tabbedPane.setTitleAt(TAB_SCAN, il8n.getString("ScanPage", "Scan Page"));
			tabbedPane.setToolTipTextAt(TAB_SCAN, il8n.getString("ScanDevice", "Scan Device(s)"));
		}
		if (tabbedPane.getTabCount() > TAB_TX)
		{
			tabbedPane.setTitleAt(TAB_TX, il8n.getString("TxPage", "Tx Page"));
			tabbedPane.setToolTipTextAt(TAB_TX, il8n.getString("TxSetting", "Tx Setting"));
		}
		if (tabbedPane.getTabCount() > TAB_RX)
		{
			tabbedPane.setTitleAt(TAB_RX, il8n.getString("RxPage", "Rx Page"));
			tabbedPane.setToolTipTextAt(TAB_RX, il8n.getString("RxSetting", "Rx Setting"));
		}

		situationPanel.refreshIl8n(il8n);
		situationSetActive.refreshIl8n(il8n);
		txGroupPanel.refreshIl8n(il8n);
		txGroupSetActive.refreshIl8n(il8n);
		broadcastPanel.refreshIl8n(il8n);
		scanPanel.refreshIl8n(il8n);
		scanSetupActive.refreshIl8n(il8n);
		txDeviceListActive.refreshIl8n(il8n);
		rxDeviceListActive.refreshIl8n(il8n);
		txDevicePanel.refreshIl8n(il8n);
		rxDevicePanel.refreshIl8n(il8n);
		scheduleSituationPanel.refreshIl8n(il8n);
		scheduleSituationSetActive.refreshIl8n(il8n);
		rxExchangePanel.refreshIl8n(il8n);
		vlcSchedulePanel.refreshIl8n(il8n);
		vlcScheduleSetActive.refreshIl8n(il8n);

		if (StrUtil.isEmpty(loginUsername))
		{
			loginPanel.button.setText(il8n.getString("Login", "Login"));
		}
		else
		{
			loginPanel.button.setText(il8n.getString("Logout", "Logout"));
		}
		loginPanel.button2.setText(il8n.getString("Modify", "Modify"));
		iteDb.refreshIl8n(il8n);
	}
//</editor-fold>

	/** 最上方的登入按鈕面板 */
	private TopButtonPanel2 loginPanel;
	/** 登入帳號 */
	private String loginUsername = "";
	/** 登入密碼 */
	private String loginPassword = "";

	/** 按鈕外觀 */
	ButtonSkin btnSkin = new ButtonSkin();

}
