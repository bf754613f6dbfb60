package app.evvono

import java.lang.reflect.Field

class FieldFilter(private val data: Any) {
	// Collects the map values whose key names a field of data that holds request.validValue.
	fun <T> filter(request: FieldBuilderRequest<T>): ArrayList<T> {
		val validValues = arrayListOf<T>()

		val allFields = data.javaClass.declaredFields

		for ((flagName, validValue) in request.map) {
			var validField: Field? = null
			
			for (field in allFields) {
				field.isAccessible = true
				// The boxed field value is compared by equals, so only an Int field holding
				// validValue matches, and a key that names no field is skipped.
				if (field.name == flagName && field.get(data) == request.validValue) {
					validField = field
					break
				}
			}

			if (validField != null) validValues.add(validValue)
		}

		return validValues
	}
}
