// Stand-in for Compass's com.galrerel.compass.core.model.compass.UserType: the kind of reader that a
// ping reports, as its numeric code.
package com.galrerel.compass.core.model.compass

class UserType(val code: Int)
