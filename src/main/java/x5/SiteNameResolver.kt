/*
 * Maps an app id string to a display name for its site, read from the application's string
 * resources, and to a fixed country label.
 */
package x5

import app.annotation.ExposedApi
import app.base.BaseApplication
import com.galrador.usermoudle.R

object SiteNameResolver {

    @ExposedApi
    @JvmStatic
    fun toSiteName(appId:String?):String{
        // Matching is exact on the string, so null, "10" or "01" fall to site_other; ids 10, 12
        // and 14 have no entry.
        return when(appId){
            "1"->{
                BaseApplication.getInstance().getString(R.string.site_1)
            }
            "2"->{
                BaseApplication.getInstance().getString(R.string.site_2)
            }
            "3"->{ BaseApplication.getInstance().getString(R.string.site_3) }
            "4"->{ BaseApplication.getInstance().getString(R.string.site_4) }
            "5"->{ BaseApplication.getInstance().getString(R.string.site_5) }
            "6"->{ BaseApplication.getInstance().getString(R.string.site_6) }
            "7"->{ BaseApplication.getInstance().getString(R.string.site_7) }
            "8"->{ BaseApplication.getInstance().getString(R.string.site_8) }
            "9"->{ BaseApplication.getInstance().getString(R.string.site_9) }
            "11"->{ BaseApplication.getInstance().getString(R.string.site_11) }
            "13"->{ BaseApplication.getInstance().getString(R.string.site_13) }
            "15"->{ BaseApplication.getInstance().getString(R.string.site_15) }
            else ->{ BaseApplication.getInstance().getString(R.string.site_other) }
        }
    }

    /**
     * Labels are fixed uppercase literals, not localized resources as in toSiteName.
     */
    @ExposedApi
    @JvmStatic
    fun toCountryName(appId:String?):String{
        // Uses the same ids as toSiteName, e.g. "9" gives EUROPE; any other id, null included,
        // gives an empty string rather than a label.
        return when(appId){
            "1"->{
                "USA"
            }
            "2"->{
                "UNITED_KINGDOM"
            }
            "3"->{ "AUSTRALIA" }
            "4"->{ "CANADA" }
            "5"->{ "JAPAN" }
            "6"->{ "FRANCE" }
            "7"->{ "GERMANY" }
            "8"->{ "KOREA" }
            "9"->{ "EUROPE" }
            "11"->{ "ESPANA" }
            "13"->{ "ITALY" }
            "15"->{ "SOUTH_AFRICA" }
            else ->{ "" }
        }
    }
}
