/*
 * A gun base that puts BooleanGunStat.bool(true, false) under GunStatTypes.AUTOMATIC into its
 * properties before passing them to AVAItemGun.
 */
package renmelio.ava.items.guns;

import renmelio.ava.items.miscs.Recipe;
import renmelio.ava.items.miscs.stats.BooleanGunStat;
import renmelio.ava.items.miscs.stats.GunStatTypes;

public class AVASingle extends AVAItemGun
{
    public AVASingle(Properties gunProperties, Recipe recipe)
    {
        super(gunProperties.editStats(stats -> stats.put(GunStatTypes.AUTOMATIC, BooleanGunStat.bool(true, false))), recipe);
    }
}
