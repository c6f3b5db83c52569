// Stands in for the mail service of the app's Parse backend (parse-server's emailAdapter, which the
// password reset request needs): instead of sending, each mail is appended as one JSON line to options.file.
'use strict';
const fs = require('fs');

module.exports = options => ({
  sendMail: async mail => {
    fs.appendFileSync(options.file, JSON.stringify(mail) + '\n');
  },
});
