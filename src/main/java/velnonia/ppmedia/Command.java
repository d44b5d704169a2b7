/*
 * Pairs a command id with an untyped parameter object; there are no setters, and the no-arg
 * constructor leaves the id at 0 and the parameter null.
 */
package velnonia.ppmedia;

public class  Command {

	/**
	 * 命令类型_抓图
	 */
	public static final int CommandId_Snapshot = 1;

	public Command(){

	}

	public Command(int CommandId, Object pam){
		mCommandId = CommandId;
		mPam = pam;
	}

	/*-public method-*/
	public int getCommandId(){
		return mCommandId;
	}

	public Object getPam(){
		return mPam;
	}

	/*-inner-*/
	private int mCommandId;
	private Object mPam;
}
