/*
 * Copies id, name, lat and lon positionally between Marina and ClusterMarina in both directions,
 * so each constructor must keep that parameter order.
 */
package mappers

import app.windy.marina.Marina
import app.windy.network.data.cluster.marina.ClusterMarina
import converter.Converter

class ClusterMarinaMapper : Converter<Marina, ClusterMarina> {
    override fun convert(input: Marina): ClusterMarina {
        return ClusterMarina(input.id, input.name, input.lat, input.lon)
    }

    override fun convertBack(input: ClusterMarina): Marina {
        return Marina(input.id, input.name, input.lat, input.lon)
    }
}
