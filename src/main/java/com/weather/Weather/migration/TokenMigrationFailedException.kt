/*
 * Signals that parsing a token during an upgrade migration failed, and puts the reason in the
 * message.
 */
package com.weather.Weather.migration

class TokenMigrationFailedException(reason: String) :
	Exception("Token parsing failed during upgrade migration. Unable to determine login status of user (logout), reason=$reason")
