// Stand-in for the mod loader (host): tells data generation which resource files already exist; only passed along here.
package net.minecraftforge.common.data;

public class ExistingFileHelper
{
}
