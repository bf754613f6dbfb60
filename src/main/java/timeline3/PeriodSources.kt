/*
 * Groups the network and offline timestamp sources with the location state that formats timeline
 * labels.
 */
package timeline3

import app.locations.LocationState
import app.map.repository.OfflineMapDataRepository
import timeperiod.TimePeriodRepository

class PeriodSources(val timePeriodRepository: TimePeriodRepository, val formatter: LocationState, val offlineMapDataRepository: OfflineMapDataRepository)
