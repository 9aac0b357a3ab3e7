package renmelio.ava.misc.config;

import java.util.Arrays;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Base of the server and client configs. Each side's build stores its builder here first, so
 * makeSpace can group the entries that follow.
 */
public abstract class AVAConfig
{
	public static final AVAServerConfig SERVER_INSTANCE = new AVAServerConfig();
	public static final AVAClientConfig CLIENT_INSTANCE = new AVAClientConfig();
	
	/**
	 * Must be set before any makeSpace call, or makeSpace throws NullPointerException.
	 */
	protected ForgeConfigSpec.Builder builder;
	
	/**
	 * Puts the given number of blank comment lines and then the heading text above the next entry.
	 */
	protected void makeSpace(int lines, String heading)
	{
		String[] comment = new String[lines + 1];
		Arrays.fill(comment, "");
		comment[lines] = heading;
		builder.comment(comment);
	}
	
	protected void makeSpace(int lines)
	{
		String[] comment = new String[lines];
		Arrays.fill(comment, "");
		builder.comment(comment);
	}
	
	protected void makeSpace()
	{
		makeSpace(1);
	}
}
