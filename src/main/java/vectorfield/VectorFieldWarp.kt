/*
 * Moves map particles along a two-component vector field read from a ForecastGrid. updateParticle
 * projects each particle's screen position to latitude and longitude and reads u via valueAt and v
 * via secondValueAt at the surrounding grid points. It interpolates those values, steps the
 * position and writes position and vector back to the ParticleBuffer. resetParticle recomputes
 * only the stored vector. Each particle spans stride floats laid out as x, y, u, v.
 */
package vectorfield

import android.graphics.PointF
import interpolation.LatLonInterpolator
import particle.ParticleBuffer
import tiles2.ForecastGrid
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt

class VectorFieldWarp(private val source: ForecastGrid, private val projection: LatLonInterpolator) :
		ParticleUpdater {
	@Volatile private var maxLength = -1f
	/**
	 * Both methods reuse this array for the projected point, with index 0 for latitude and 1 for
	 * longitude, so one instance must not run them concurrently.
	 */
	private val scratch = DoubleArray(2)

	override fun updateParticle(vertices: ParticleBuffer, until: Int): Unit {
		val stride = vertices.stride

		val scratch = scratch

		val source = source
		val projection = projection

		val dy = source.info.dy.toFloat()
		val dx = source.info.dx.toFloat()
		var index = 0

		while (index < until) {
			val offset = index * stride
			val x = vertices.data[offset]
			val y = vertices.data[offset + 1]

			projection.interpolate(x.toInt(), y.toInt(), scratch)

			var u = 0f
			var v = 0f
			val latF = scratch[0].toFloat()
			val lonF = scratch[1].toFloat()
			// Grid cell that contains the point
			val latMin = floor(latF / dy) * dy
			// Worked example: dy = 0.25 and latitude 10.1 give 10.1 / 0.25 = 40.4, so latMin is
			// 10.0 and latMax is 10.25. A latitude on a grid line, such as 10.5, makes both 10.5.
			val latMax = ceil(latF / dy) * dy
			val lonMin = floor(lonF / dx) * dx
			val lonMax = ceil(lonF / dx) * dx
			// A point on a grid line gives min == max, and interpolating across that zero-width
			// side would divide by zero. Each branch therefore blends only along the axes that
			// still have width.
			when {
				latMin == latMax && lonMin == lonMax -> {
					val _u = source.valueAt(latF.toDouble(), lonF.toDouble())
					val _v = source.secondValueAt(latF.toDouble(), lonF.toDouble())

					if (isValid(_u, _v)) {
						u = _u
						v = _v
					}
				}
				// Latitude lies on a grid line, so the value is a linear blend in longitude. For
				// example, p1 = 2 and p3 = 6 one third of the way along give u = 2 + 4/3 ≈ 3.33.
				latMin == latMax -> {
					var p1 = source.valueAt(latF.toDouble(), lonMin.toDouble())
					var p2 = source.secondValueAt(latF.toDouble(), lonMin.toDouble())
					var p3 = source.valueAt(latF.toDouble(), lonMax.toDouble())
					var p4 = source.secondValueAt(latF.toDouble(), lonMax.toDouble())

					if (isValid(p1, p2) && isValid(p3, p4)) {
						u = (p3 - p1) * (lonF - lonMin) / (lonMax - lonMin) + p1
						v = (p4 - p2) * (lonF - lonMin) / (lonMax - lonMin) + p2
					}
				}
				lonMin == lonMax -> {
					var p1 = source.valueAt(latMin.toDouble(), lonF.toDouble())
					var p2 = source.secondValueAt(latMin.toDouble(), lonF.toDouble())
					var p3 = source.valueAt(latMax.toDouble(), lonF.toDouble())
					var p4 = source.secondValueAt(latMax.toDouble(), lonF.toDouble())

					if (isValid(p1, p2) && isValid(p3, p4)) {
						u = (p3 - p1) * (latF - latMin) / (latMax - latMin) + p1
						v = (p4 - p2) * (latF - latMin) / (latMax - latMin) + p2
					}
				}
				else -> {
					// The corners are (latMin,lonMin), (latMin,lonMax), (latMax,lonMin) and
					// (latMax,lonMax), in the order interpolate expects for its p1 to p4.
					val p1 = source.valueAt(latMin.toDouble(), lonMin.toDouble())
					val p2 = source.secondValueAt(latMin.toDouble(), lonMin.toDouble())
					val p3 = source.valueAt(latMin.toDouble(), lonMax.toDouble())
					val p4 = source.secondValueAt(latMin.toDouble(), lonMax.toDouble())
					val p5 = source.valueAt(latMax.toDouble(), lonMin.toDouble())
					val p6 = source.secondValueAt(latMax.toDouble(), lonMin.toDouble())
					val p7 = source.valueAt(latMax.toDouble(), lonMax.toDouble())
					val p8 = source.secondValueAt(latMax.toDouble(), lonMax.toDouble())

					// If any corner is missing, u and v stay 0, so the particle does not move this
					// step.
					if (isValid(p1, p2) && isValid(p3, p4) && isValid(p5, p6) && isValid(p7, p8)) {
						u = interpolate(lonF, latF, lonMin, latMin, lonMax, latMax, p1, p3, p5, p7)
						v = interpolate(lonF, latF, lonMin, latMin, lonMax, latMax, p2, p4, p6, p8)
					}
				}
			}

			if (maxLength >= 0) {
				val length = sqrt(u * u + v * v)
				var uu = 0f
				var vv = 0f

				if (length != 0f) {
					uu = u / length
					vv = v / length
				}

				u = uu * maxLength
				v = vv * maxLength
			}

			// u = 10 and v = 4 shift x by +0.75 and y by -0.3, because v is subtracted.
			val scale = 0.075f
			val nextX = x + u * scale
			val nextY = y - v * scale

			vertices.data.put(offset, nextX)
			vertices.data.put(offset + 1, nextY)

			// The stored vector is the one that produced this step's move.
			vertices.data.put(offset + 2, u)
			vertices.data.put(offset + 3, v)

			index++
		}
	}

	/**
	 * Leaves the particle's position unchanged. If any needed sample is missing, it writes 0, 0 as
	 * the vector.
	 */
	override fun resetParticle(vertices: ParticleBuffer, index: Int): Unit {
		val stride = vertices.stride

		val x = vertices.data.get(index * stride)
		val y = vertices.data.get(index * stride + 1)

		val scratch = scratch
		projection.interpolate(x.toInt(), y.toInt(), scratch)

		val luv = scratch[0]
		val lhco = scratch[1]

		val velocity = PointF()

		// Here the corners are the whole degrees around the point. Latitude 10.3 gives flx 10 and
		// fhx 11, and longitude 20.0 gives fly = fhy = 20.
		val flx = floor(luv).toFloat()
		val fhx = ceil(luv).toFloat()
		val fly = floor(lhco).toFloat()
		val fhy = ceil(lhco).toFloat()

		val _xf = luv.toFloat()
		val _yf = lhco.toFloat()
		when {
			flx == fhx && fly == fhy -> {
				val _u = source.valueAt(_xf.toDouble(), _yf.toDouble())
				val _v = source.secondValueAt(_xf.toDouble(), _yf.toDouble())

				if (isValid(_u, _v)) {
					velocity.x = _u
					velocity.y = _v
				}
			}
			flx == fhx -> {
				var p1 = source.valueAt(_xf.toDouble(), fly.toDouble())
				var p2 = source.secondValueAt(_xf.toDouble(), fly.toDouble())
				var p3 = source.valueAt(_xf.toDouble(), fhy.toDouble())
				var p4 = source.secondValueAt(_xf.toDouble(), fhy.toDouble())

				if (isValid(p1, p2) && isValid(p3, p4)) {
					velocity.x = (p3 - p1) * (_yf - fly) / (fhy - fly) + p1
					velocity.y = (p4 - p2) * (_yf - fly) / (fhy - fly) + p2
				}
			}
			fly == fhy -> {
				var p1 = source.valueAt(flx.toDouble(), _yf.toDouble())
				var p2 = source.secondValueAt(flx.toDouble(), _yf.toDouble())
				var p3 = source.valueAt(fhx.toDouble(), _yf.toDouble())
				var p4 = source.secondValueAt(fhx.toDouble(), _yf.toDouble())

				if (isValid(p1, p2) && isValid(p3, p4)) {
					velocity.x = (p3 - p1) * (_xf - flx) / (fhx - flx) + p1
					velocity.y = (p4 - p2) * (_xf - flx) / (fhx - flx) + p2
				}
			}
			else -> {
				val p1 = source.valueAt(flx.toDouble(), fly.toDouble())
				val p2 = source.secondValueAt(flx.toDouble(), fly.toDouble())
				val p3 = source.valueAt(flx.toDouble(), fhy.toDouble())
				val p4 = source.secondValueAt(flx.toDouble(), fhy.toDouble())
				val p5 = source.valueAt(fhx.toDouble(), fly.toDouble())
				val p6 = source.secondValueAt(fhx.toDouble(), fly.toDouble())
				val p7 = source.valueAt(fhx.toDouble(), fhy.toDouble())
				val p8 = source.secondValueAt(fhx.toDouble(), fhy.toDouble())

				if (isValid(p1, p2) && isValid(p3, p4) && isValid(p5, p6) && isValid(p7, p8)) {
					// The x argument of interpolate is longitude (_yf) and y is latitude (_xf), so
					// p1 and p3 lie on the lower latitude and p5 and p7 on the upper one.
					velocity.x = interpolate(_yf, _xf, fly, flx, fhy, fhx, p1, p3, p5, p7)
					velocity.y = interpolate(_yf, _xf, fly, flx, fhy, fhx, p2, p4, p6, p8)
				}
			}
		}

		val outU = velocity.x
		val outV = velocity.y

		val worldIndex = index * stride
		vertices.data.put(worldIndex + 2, outU)
		vertices.data.put(worldIndex + 3, outV)
	}

	companion object {
		// Bilinear interpolation of four corner values
		private fun interpolate(
				x: Float, y: Float, minX: Float, minY: Float, maxX: Float, maxY: Float,
				p1: Float, p2: Float, p3: Float, p4: Float
		): Float {
			// Blends p1 to p2 along x at minY and p3 to p4 along x at maxY, then blends those two
			// results along y. With t = 0.5 and p1..p4 = 2, 4, 6, 8, a y a quarter of the way
			// gives 3 + 0.25 × (7 − 3) = 4.
			val t = (x - minX) / (maxX - minX)
			val first = (p2 - p1) * t + p1
			return (y - minY) * ((p4 - p3) * t + p3 - first) / (maxY - minY) + first
		}

		// Negative infinity marks a missing value
		private fun isValid(u: Float, v: Float): Boolean {
			// A pair counts only when both components are present. NaN passes this check.
			return u != Float.NEGATIVE_INFINITY && v != Float.NEGATIVE_INFINITY
		}
	}
}
