/*
 * Converts between database spot rows and Spot values field by field. Only the types list changes
 * form: it is stored as enum names and read back as SpotType constants.
 */
package app.spot

import converter.Converter
import app.converters.SpotTypeConverter
import app.db.entity.DBSpot as SpotEntity2
import app.windy.network.data.spot.SpotType

class SpotMapper(
    private val spotTypeConverter: SpotTypeConverter
) : Converter<SpotEntity2, Spot> {

    override fun convert(input: SpotEntity2): Spot {
        return Spot(
            id = input.id,
            name = input.name,
            nameForSearch = input.nameForSearch,
            lat = input.lat,
            lon = input.lon,
            favoriteCount = input.favoriteCount,
            isDeleted = input.isDeleted,
            isPrivate = input.isPrivate,
            types = buildList {
                // SpotType.valueOf throws IllegalArgumentException for a stored name that matches
                // no constant, so one unknown type fails the whole conversion.
                input.types.forEach { type ->
                    add(SpotType.valueOf(type))
                }
            },
            aliases = input.aliases
        )
    }

    override fun convertBack(output: Spot): SpotEntity2 {
        return SpotEntity2(
            id = output.id,
            name = output.name,
            nameForSearch = output.nameForSearch,
            lat = output.lat,
            lon = output.lon,
            favoriteCount = output.favoriteCount,
            isDeleted = output.isDeleted,
            isPrivate = output.isPrivate,
            types = buildList {
                // Writes each type's enum name, which valueOf in convert turns back into the same
                // constant.
                output.types.forEach { type ->
                    add(type.name)
                }
            },
            aliases = output.aliases
        )
    }
}
