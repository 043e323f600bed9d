/*
 * Weaves logging into existing game methods through AspectJ advice, so the logged methods
 * themselves stay unchanged. Every message passes through writeLog, which prints only when
 * EdnaMain.logMode is non-null and index 0 is set; some advices also check index 1 (saysound and
 * script rows) or index 2 (image loading). beforeRunScript stores the script number in
 * scriptRowNumber, and afterScriptRow reads it back later, so a row is tagged with whichever
 * runScript call was intercepted most recently. Each message goes to both EdnaMain.put and
 * standard output.
 */
package de.lorvoto.edna.data;

import de.lorvoto.edna.EdnaMain;
import de.lorvoto.edna.gui.EdnaRoom;

import java.awt.image.BufferedImage;

import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

// Used to quickly add logging capabilities to already existing functions
@Aspect
public class AspectLogging
{
	/**
	 * Holds the first argument of the last intercepted runScript call, not a row index, and is
	 * only read by afterScriptRow; it stays 0 until runScript has been seen.
	 */
	int scriptRowNumber = 0;
	int imageCacheSize = 0;
	
	public AspectLogging()
	{
		
	}
	
	//
	// < pointcuts and their advices
	//
	
	@AfterReturning
	(pointcut="(execution(public boolean SaysoundProblemData.isListed(String)) && args(s))", returning="is", argNames="s,is")
	public void afterIsListed(String s, boolean is)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[1])
		{
			writeLog("SaysoundProblemData.isListed("+s+")="+is);
		}
	}
	
	@AfterReturning
	(pointcut="(execution(public int SaysoundProblemData.getLength(String)) && args(s))", returning="l", argNames="s,l")
	public void afterGetLength(String s, int l)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[1])
		{
			writeLog("SaysoundProblemData.getLength("+s+")="+l);
		}
	}
	
	@Pointcut
	(value="(execution(private java.lang.String de.lorvoto.edna.data.ScriptInterpreter.getSkriptZeile(int)) && args(n))", argNames="n")
	public void logScriptRow(int n)
	{ }
	
	/**
	 * Because the named pointcut binds n, this advice receives the same row index that
	 * getSkriptZeile was given, together with the String it returned.
	 */
	@AfterReturning
	(pointcut="logScriptRow(n)", returning="result", argNames="n,result")
	public void afterScriptRow(int n, String result)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[1])
		{
			// Produces the form "ScriptInterpreter.myZeile=(script;row);text", where script comes
			// from the field and not from this join point.
			writeLog("ScriptInterpreter.myZeile=("+scriptRowNumber+";"+n+");"+result);
		}
	}
	
	/**
	 * A call pointcut runs at the caller before the callee body starts, so scriptRowNumber is
	 * already updated when that script's rows are fetched.
	 */
	@Before
	(value="(call(public void ScriptInterpreter.runScript(int, int)) && args(n, startN))", argNames="n,startN")
	public void beforeRunScript(int n, int startN)
	{
		scriptRowNumber = n;
	}
	
	
	@Before(value="(call(private static java.awt.Image de.lorvoto.edna.data.VisualLoader.loadImageFromFile(String)) && args(path))", argNames="path")
	public void beforeLoadImageFromFile(String path)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[2])
		{
			this.writeLog("VisualLoader.loadImageFromFile(String \""+path+"\")");
		}
	}
	
	@Before(value="(call(private static java.awt.Image de.lorvoto.edna.data.VisualLoader.loadImageFromJar(String)) && args(path))", argNames="path")
	public void beforeLoadImageFromJar(String path)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[2])
		{
			this.writeLog("VisualLoader.loadImageFromJar(String \""+path+"\")");
		}
	}
	
	/**
	 * The wildcard matches every public static ImageCache method that takes one String and returns
	 * BufferedImage, so the message cannot tell which getter ran.
	 */
	@Before(value="(call(public static BufferedImage de.lorvoto.edna.data.ImageCache.*(String)) && args(path))", argNames="path")
	public void beforeImageCacheGet(String path)
	{
		if (EdnaMain.logMode!=null && EdnaMain.logMode[2])
		{
			this.writeLog("ImageCache.get*Image(String \""+path+"\")");
		}
	}
	
	/**
	 * Matches constructors taking a String on any audio class whose name starts with Audio; only
	 * the index 0 switch in writeLog applies here.
	 */
	@Before(value="(initialization(de.lorvoto.edna.audio.Audio*.new(String)) && args(path))", argNames="path")
	public void beforeAudioNew(String path)
	{
		this.writeLog("Audio*.new(String \""+path+"\")");
	}
	
	/**
	 * Binds all three arguments so the advice signature matches, though only slot ends up in the
	 * log text.
	 */
	@Pointcut(value="(call(public static boolean de.lorvoto.edna.data.InOutput.ladeSaveGame(int, de.lorvoto.edna.data.EdnaEngine, de.lorvoto.edna.gui.EdnaRoom)) && args(slot, ee, er))", argNames="slot,ee,er")
	public void logLoadGame(int slot, EdnaEngine ee, EdnaRoom er)
	{
		
	}
	
	@Before(value="logLoadGame(slot, ee, er)", argNames="slot,ee,er")
	public void beforeLoadGame(int slot, EdnaEngine ee, EdnaRoom er)
	{
		this.writeLog("InOutput.ladeSaveGame(int \""+slot+"\")");
	}
	
	
	@Before(value="(call(void AchievementData.addAchievementState(String, int)) && args(name, scriptId))", argNames="name,scriptId")
	public void beforeAddAchievementState(String name, int scriptId)
	{
		this.writeLog("AchievementData.addAchievementState(String \""+name+"\", int \""+scriptId+"\")");
	}
	
	
	@AfterReturning(pointcut="(call(boolean AchievementData.isAchievementReached(AchievementType)) && args(at))", returning="state", argNames="at,state")
	public void afterIsAchievementReached(AchievementType at, boolean state)
	{
		this.writeLog("AchievementData.isAchievementReached(AchievementType \""+String.valueOf(at)+"\") : \""+state+"\"");
	}
	
	
	
	
	
	//
	// </ pointcuts and their advices
	//
	
	
	
	
	private void writeLog(String msg)
	{
		// Index 0 is the master switch: with it off, no advice writes anything, whatever indexes 1
		// and 2 say.
		if (EdnaMain.logMode!=null && EdnaMain.logMode[0])
		{
			EdnaMain.put(msg);
			System.out.println(msg);
		}
	}
}
