/*
 * Talks to the position server over a TCP socket with a text protocol: a V1 register command
 * identifies the phone number, and V2 report commands carry numbered positions.
 * StartReportPosition runs one pass per call on a new thread. Each pass reuses the socket and the
 * v1Flag/v2Flag state left by earlier passes, so repeated calls move from connecting to
 * registering to reporting. Register and reportPosition each send one message, read one reply, log
 * it with StoreInfoInFile and check an echoed field. DoReportPosition is a one-shot path that
 * connects, registers and always closes.
 */
package com.belvinor.service;

import android.content.Context;

import com.belvinor.util.GlobalConstant;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SocketHelper {

	/***********************************************
	 *
	 *                        成员定义 
	 *
	 ***********************************************/
	private Socket clientSocket = null;  // SOCKET句柄  
	/**
	 * Set just before each V1 write; read after a successful register to decide whether to report
	 * or register again.
	 */
	private Long lastRegisterTime; // 上次发送注册命令的时间 
	/**
	 * Counts attempts since the last success; see Register for the reset after three.
	 */
	private int registerCount = 0; // 注册尝试次数
	private Long lastReportTime; // 上次发送上报位置命令的时间 
	private int reportCount = 0; // 上报位置尝试次数
	/**
	 * Sent as the V2 serial number and expected back in the reply; reportPosition keeps it within
	 * 1..9998.
	 */
	private int numberCount = 1; // V2命令确认号
	/**
	 * v1Flag means the next step is to register and v2Flag that it is to report; both persist
	 * across StartReportPosition calls.
	 */
	private boolean v1Flag = false; // V1 注册命令标识 
	private boolean v2Flag = false; // V2 上报位置标识
	private OutputStream outStream = null; // socket输出流
	private InputStream inStream = null; // socket输入流  
	private String mobile;
	private String userType;
	private String latitude;
	private String longitude;
	private String address;
	private String radius;
	private Context context; // 调试信息存于应用自身的文件目录
	
	public SocketHelper(Context context)
	{
		this.context = context;
	}
	
	/***********************************************
	 *
	 *                     主处理方法
	 *
	 ***********************************************/
	public void DoReportPosition(final String this_mobile ,final String this_userType ,final String this_latitude, final String this_longitude, final String this_address ,final String this_radius)
	{
		// Stores the arguments in the same fields StartReportPosition uses; Register then receives
		// these values as parameters.
		mobile = this_mobile;
		userType = this_userType;
		latitude = this_latitude;
		longitude = this_longitude;
		address = this_address;
		radius = this_radius;
	
	    try
	    {  
			clientSocket=new Socket();
			clientSocket.setSoTimeout(GlobalConstant.socketTimeoutTime);
			// Connect waits at most socketTimeoutTime ms, and the same value bounds each later
			// read.
			clientSocket.connect(new InetSocketAddress(GlobalConstant.positionHost(), GlobalConstant.positionPort()), GlobalConstant.socketTimeoutTime); // 初始化并连接SOCKET
	    	// Only one registration is tried; its result is ignored and the finally block closes
	    	// the socket either way.
	    	Register(mobile , latitude , longitude , radius , address);
	    }  
	    catch (Exception e) 
	    {  
	    	e.printStackTrace();  
	    }  
	    finally
	    {  	
	    	if(clientSocket != null)
	    	{
	    		try {
					clientSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        	clientSocket = null;
	    	}
	    } 
	}
	
	// 启动上报位置流程 
	public void StartReportPosition(final String this_mobile ,final String this_userType ,final String this_latitude, final String this_longitude, final String this_address ,final String this_radius)
	{
		new Thread() {  
		    public void run() 
			{
		    	mobile = this_mobile;
				userType = this_userType;
				latitude = this_latitude;
				longitude = this_longitude;
				address = this_address;
				radius = this_radius;
				
				// A null socket means there was no connection or a failure closed it; an existing
				// socket is reused and the connect step is skipped.
				if(clientSocket == null)
				{
					try
					{
		    			// 建立SOCKET连接
						clientSocket = new Socket();
						clientSocket.setSoTimeout(GlobalConstant.socketTimeoutTime);
						clientSocket.connect(new InetSocketAddress(GlobalConstant.positionHost(), GlobalConstant.positionPort()) , GlobalConstant.socketTimeoutTime);
		
						// 等待1秒
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// After the one-second pause, v1Flag is taken from isConnected, so a fresh
						// connection always goes to registration first.
						if(clientSocket.isConnected())
							v1Flag = true;
						else
							v1Flag = false;
			
				    }
					catch(Exception e)
				    {
						// 连接失败,释放SOCKET以便下次重新连接
						if(clientSocket != null)
						{
							try {
								clientSocket.close();
							} catch (IOException e2) {
								e2.printStackTrace();
							}
							// Clearing the field makes the next call open a new connection; this
							// pass then waits retryConnectTime ms.
							clientSocket = null;
						}
						try {
							Thread.sleep(GlobalConstant.retryConnectTime);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
				   }
				}
				if(v1Flag)
				{
					// 首先发送注册命令
					boolean registerRlst = Register(mobile , latitude , longitude , radius , address);
					
					// 根据注册结果,判断是否需要上报位置
					if(registerRlst == false)
					{
						// 断开连接
						if(clientSocket != null)
				    	{
				    		try {
								clientSocket.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
				        	clientSocket = null;
				    	}
						// After a failed register the socket is closed, so the next call
						// reconnects and registers again.
						v1Flag = true;
						v2Flag = false;
					}
					else
					{
						// 判断距离上次注册的时间差
						Long now = getNowTime();
						// Time since the V1 write. For example, a reply 1200 ms later gives 1200 <
						// 3000, so reporting follows in this same pass; 3000 ms or more means
						// registering again on the next pass.
						Long result = now - lastRegisterTime;
						if(result >= 3000) // 超时重新注册  
						{
							v1Flag = true;
							v2Flag = false;
						}
						else 
						{
							v1Flag = false;
							v2Flag = true;
						}
					}	
				}
				// Reached in the same pass right after a quick register, or directly on a later
				// call when v2Flag was left set.
				if(v2Flag)
				{
					// 首先发上报位置命令
					boolean reportRlst = reportPosition(latitude , longitude , radius , address);
					
					// 根据上报结果,判断是否需要重新注册
					if(reportRlst == false)
					{
						// 断开连接
						if(clientSocket != null)
				    	{
				    		try {
								clientSocket.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
				        	clientSocket = null;
				    	}
						v1Flag = true;
						v2Flag = false;
					}
					else
					{
						// 判断距离上次上报位置的时间差
						Long now = getNowTime();
						Long resultRP = now - lastReportTime;
						// A slow V2 reply (3000 ms or more after the write) sends the next pass
						// back to registration while keeping the socket open.
						if(resultRP >= 3000) // 超时重新注册  
						{
							v1Flag = true;
							v2Flag = false;
						}
						else 
						{
							// On a quick success v2Flag stays set, so the next call reports again
							// without registering; this thread sleeps 30 s before ending.
							v2Flag = true;
							try {
								Thread.sleep(30000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}	
				}
		    }  
		 }.start();  
	}
	
	/***********************************************
	 *
	 *     处理注册流程的方法定义
	 *
	 ***********************************************/
	private boolean Register(String mobile , String latitude, String longitude, String radius, String address)
	{
		boolean ifCnnSuccess = false;
		// If latitude, longitude or address is empty, nothing is sent, registerCount is untouched
		// and false is returned.
		if(!latitude.equals("") && !longitude.equals("") && !address.equals(""))
		{
			registerCount += 1;
			// The fourth attempt without a success only resets the counter and returns false:
			// counts 1, 2 and 3 send a message, and count 4 becomes 0 without sending.
			if(registerCount > 3)
			{
				registerCount = 0;
			}
			else
			{
				// 判断socket是否连接
				try
				{
					boolean cnnState = clientSocket.isConnected();
					if(cnnState == false)
					{
						// Thrown to reach the catch block, so a disconnected socket yields false.
						throw new Exception();
					}
					else
					{
						clientSocket.setSoTimeout(GlobalConstant.socketTimeoutTime);
					}
					
				// 构造向服务器发送消息报文
				int addressLength = address.getBytes("UTF-8").length;
				// Message shape: *DCB,V1,mobile,latitude,longitude,radius,addressBytes,address#
				// encoded as UTF-8.
				byte[] msgBuffer = new StringBuilder("*DCB,V1,")
						.append(mobile).append(",")
				        .append(latitude).append(",")
						.append(longitude).append(",")
						.append(radius).append(",")
						.append(addressLength).append(",")
						.append(address).append("#").toString().getBytes("UTF-8");
				
				// 发送注册消息
				outStream = clientSocket.getOutputStream();  // 获取输出流
				lastRegisterTime = getNowTime();  // 获取注册时间为当前时间
				outStream.write(msgBuffer);

				// 获取服务端返回的注册结果处理
				    inStream = clientSocket.getInputStream();
					byte[] buf = new byte[512];
					// One read of up to 512 bytes; unused bytes stay zero, and trim removes them
					// because NUL is below the space character.
					inStream.read(buf);
					String reply = new String(buf,"UTF-8").trim();
					
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date(System.currentTimeMillis());
					String nowTime = sdf.format(date);
					
					StringBuffer sbf = new StringBuffer();
					sbf.append("v1 : " + reply + ",time is :" + nowTime);
					sbf.append("     latitude : " + latitude + ", longitude : " + longitude + " , radius : " + radius);
					sbf.append("  ");
					StoreInfoInFile("belvinorPositionInfo.txt", sbf.toString());
					
					// 解析返回的注册结果报文,判断数据是否正确
					String[] results = reply.split(",");
					String cmtMobile = mobile;
					String fwqMobile = results[1];
					if(fwqMobile.equals(cmtMobile))
					{
						ifCnnSuccess = true;
						registerCount = 0;
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return ifCnnSuccess;
	}

	/***********************************************
	 *
	 *     处理上报位置流程的方法定义
	 *
	 ***********************************************/
	private boolean reportPosition(String latitude, String longitude,
								   String radius, String address) {
		boolean ifReportSuccess = false;
		
		if(!latitude.equals("") && !longitude.equals("") && !address.equals(""))
		{
			reportCount += 1;
			if(reportCount > 3)
			{
				reportCount = 0;
			}
			else
			{
				// 流水号判断 
				if(numberCount >= 9999)
					numberCount = 1;
				
				// 判断socket是否连接
				try
				{
					boolean cnnState = clientSocket.isConnected();
					if(cnnState == false)
					{
						throw new Exception();
					}
					else
					{
						clientSocket.setSoTimeout(GlobalConstant.socketTimeoutTime);
					}

				// 构造向服务器发送消息报文
				int address_lenth = address.getBytes("UTF-8").length;
				byte[] msgBuffer = new StringBuilder("*DCB,V2,")
						.append(numberCount).append(",")
				        .append(latitude).append(",")
						.append(longitude).append(",")
						.append(radius).append(",")
						.append(address_lenth).append(",")
						.append(address).append("#").toString().getBytes("UTF-8");
				
				// 发送上报位置消息
				outStream = clientSocket.getOutputStream();  // 获取输出流
				lastReportTime = getNowTime();  // 记录上报时间为当前时间
				outStream.write(msgBuffer);

				// 获取服务端返回的上报结果处理
				    inStream = clientSocket.getInputStream();
					byte[] buf = new byte[512];
					inStream.read(buf);
					String reply = new String(buf,"UTF-8").trim();
					
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date(System.currentTimeMillis());
					String nowTime = sdf.format(date);
					
					StringBuffer sbf = new StringBuffer();
					sbf.append("v2 : " + reply + ",time is :" + nowTime);
					StoreInfoInFile("belvinorPositionInfo.txt", sbf.toString());
					
					// 解析返回的上报结果报文,判断数据是否正确
					String[] results = reply.split(",");
					String cmtCode = String.valueOf(numberCount);
					String fwqCode = results[1];
					// The echoed serial may carry the closing #, which is stripped: with
					// numberCount 5, a reply field "5#" matches.
					if(fwqCode.replace("#", "").equals(cmtCode))
					{
						ifReportSuccess = true;
						reportCount = 0;
					}
					// Incremented after any parsed reply, matching or not, so the next report uses
					// a new serial; if an exception occurs earlier, the same serial is reused.
					numberCount++;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return ifReportSuccess;
	}

	/***********************************************
	 *
	 *   获取当前系统时间
	 *
	 ***********************************************/
	private Long getNowTime()
    {
			// Same value as System.currentTimeMillis(), boxed as Long for the time-difference
			// checks.
			Date nowDate = new Date(System.currentTimeMillis());
			return nowDate.getTime();
	}
	
	/***********************************************
	 *
	 *   将调试信息存储至文件
	 *
	 ***********************************************/
	public void StoreInfoInFile(String fileName , String content)
	{				
			FileWriter mFileWriter = null;
			try
			{
			    // Appends to a file in the app's files directory; no newline is added, so entries
			    // are separated only by whatever spaces the caller's content ends with.
			    File saveFile = new File(context.getFilesDir(), fileName);
			    if(!saveFile.exists())
			    {
			    	saveFile.createNewFile();
			    }
			    // The true flag opens the file in append mode, so every call adds to the log
			    // instead of replacing it.
			    mFileWriter = new FileWriter(saveFile , true);
			    mFileWriter.write(content);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(mFileWriter != null)
				{
					try {
						mFileWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
	}

	
	
}
