package app.crypt

import app.svg.loader.SvgRegionLoader
import com.minovex.paintcolor.svg.entity.SvgData
import kotlinx.coroutines.coroutineScope

/**
 * Runs an SVG region loader (decrypts and parses the region files) in its own coroutine scope.
 */
object FileDecryptor {
    suspend fun decrypt(loader: SvgRegionLoader): SvgData? = coroutineScope {
        with(loader) { loadRegion() }
    }
}
