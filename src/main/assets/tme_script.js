/*
 * Fills the booking page's login, journey, passenger, child, preference and security fields.
 * data is the array that BookTicketActivity.init() builds, in its order; empty values are skipped.
 */
function tmeFill(selector, value) {
    var field = $(selector);
    if (value === null || value === undefined || value === '' || !field.length) {
        return false;
    }
    if (field.is(':checkbox')) {
        field.prop('checked', value === '1');
    } else {
        field.val(value);
    }
    field.trigger('change');
    return true;
}

// Fills the fields named names[i] + suffix with data[start + i]; true when any was filled
function tmeFillAll(names, suffix, data, start) {
    var filled = false;
    for (var i = 0; i < names.length; i++) {
        filled = tmeFill('#' + names[i] + suffix, data[start + i]) || filled;
    }
    return filled;
}

function loadTme(data) {
    var filled = [];
    var passengerFields = ['passengerName', 'passengerAge', 'passengerGender', 'passengerBerth',
        'passengerBedRoll', 'passengerSenior', 'passengerFood'];
    var passengers = 0, children = 0, i;

    if (tmeFillAll(['userId', 'password'], '', data, 0)) {
        filled.push('login');
    }
    if (tmeFillAll(['fromStation', 'toStation', 'journeyDate', 'journeyQuota', 'trainNumber', 'journeyClass'], '', data, 5)) {
        filled.push('journey');
    }
    for (i = 0; i < 6; i++) {
        if (data[12 + i * 7] && tmeFillAll(passengerFields, i + 1, data, 12 + i * 7)) {
            passengers++;
        }
    }
    if (passengers > 0) {
        filled.push(passengers + ' passenger(s)');
    }
    for (i = 0; i < 2; i++) {
        if (data[54 + i * 3] && tmeFillAll(['childName', 'childAge', 'childGender'], i + 1, data, 54 + i * 3)) {
            children++;
        }
    }
    if (children > 0) {
        filled.push(children + ' child(ren)');
    }

    var preferences = tmeFillAll(['autoUpgrade', 'mobileNumber', 'confirmBerth'], '', data, 60);
    if (data[64]) {
        preferences = tmeFillAll(['prefCoach', 'coachId'], '', data, 63) || preferences;
    }
    preferences = tmeFill('#insurance', data[90]) || preferences;
    if (preferences) {
        filled.push('preferences');
    }
    if (tmeFillAll(['securityEmail', 'securityDob', 'securityMobile', 'securityWallet'], '', data, 94)) {
        filled.push('security answers');
    }

    tinyToast.show(filled.length ? 'Filled ' + filled.join(', ') + '.' : 'Nothing to fill from this form.').hide(3000);
}
