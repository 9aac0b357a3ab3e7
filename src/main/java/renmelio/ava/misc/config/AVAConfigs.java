/*
 * Builds the server and client specs once, on first use of this class. Each shared AVAConfig
 * instance's build runs through ForgeConfigSpec.Builder.configure, which returns that instance
 * paired with its finished spec.
 */
package renmelio.ava.misc.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class AVAConfigs
{
	public static final AVAServerConfig SERVER;
	public static final ForgeConfigSpec SERVER_SPEC;
	
	public static final AVAClientConfig CLIENT;
	public static final ForgeConfigSpec CLIENT_SPEC;
	
	static
	{
		Pair<AVAServerConfig, ForgeConfigSpec> serverPair = new ForgeConfigSpec.Builder().configure(AVAConfig.SERVER_INSTANCE::build);
		SERVER_SPEC = serverPair.getRight();
		SERVER = serverPair.getLeft();
		
		Pair<AVAClientConfig, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(AVAConfig.CLIENT_INSTANCE::build);
		CLIENT_SPEC = clientPair.getRight();
		CLIENT = clientPair.getLeft();
	}
}
