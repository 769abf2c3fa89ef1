/*
 * Selects the payment method on the booking page and fills its fields.
 * data is the array that BookTicketActivity.init() builds, in its order.
 */
function loadPayment(data) {
    var method = data[65];
    if (!method) {
        tinyToast.show('No payment method in this form.').hide(3000);
        return;
    }
    $('input[name="paymentType"][value="' + method + '"]').prop('checked', true).trigger('change');

    var fields = {
        '#bank': 66, '#bankUsername': 69, '#bankPassword': 70,
        '#cardType': 71, '#cardNumber': 72, '#cardExpMonth': 73, '#cardExpYear': 74,
        '#cardCvv': 75, '#cardPin': 76, '#cardHolder': 77,
        '#walletMobile': 79, '#walletEmail': 80, '#walletPassword': 82,
        '#vpa': 88, '#payLaterMobile': 89
    };
    $.each(fields, function (selector, index) {
        if (data[index]) {
            $(selector).val(data[index]).trigger('change');
        }
    });

    tinyToast.show('Payment filled: ' + method + '.').hide(3000);
}
